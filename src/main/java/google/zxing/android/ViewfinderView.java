package google.zxing.android;

import android.graphics.Rect;

/** The scanner viewfinder's callback type. */
public final class ViewfinderView {
    private ViewfinderView() {
    }

    /** Called with the on-screen frame once the viewfinder has laid it out. */
    public interface ViewfinderCallback {
        void onViewfinderReady(Rect rect);
    }
}
