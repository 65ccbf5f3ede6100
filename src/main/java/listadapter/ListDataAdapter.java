/*
 * Keeps its own list and fills it by copying the elements of the given one, so later changes to
 * the caller's list don't reach the adapter; every replacement notifies the views.
 */
package listadapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A BaseAdapter over a list; replacing the list tells the views that show it. */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    /**
     * A null list empties the adapter, and notifyDataSetChanged runs in both cases.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateList(List<T> list) {
        setItems(list);
    }

    public void updateItems(List<T> list) {
        setItems(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids don't stay with an item across replacements.
        return position;
    }
}
