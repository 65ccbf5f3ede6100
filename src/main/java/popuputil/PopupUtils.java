/*
 * Small view and context helpers for the popup kit: hit-testing a point against a Rect, converting
 * dp to pixels, finding the hosting Activity, and locating the first text field in a view tree.
 */
package popuputil;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public final class PopupUtils {
    private PopupUtils() {
    }

    /** Edges count as inside. */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    public static int dp2px(Context context, float dp) {
        // Scales by display density and rounds to the nearest pixel, so 10dp at density 2.75 gives
        // 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Unwraps ContextWrappers until an Activity is found; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Depth-first search for the first EditText under view, or null. */
    public static EditText findFirstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, each subtree fully before its next sibling. So
            // an EditText nested inside child 0 is returned ahead of a direct EditText at child 1.
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
