package callback;

/** Called when a list or grid popup item is chosen. */
public interface ItemSelectCallback {
    void onSelect(int position, String text);
}
