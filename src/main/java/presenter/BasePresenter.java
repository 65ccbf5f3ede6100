package presenter;

/** A presenter of the MVP screens, released with its screen. */
public interface BasePresenter {
    void onDestroy();
}
