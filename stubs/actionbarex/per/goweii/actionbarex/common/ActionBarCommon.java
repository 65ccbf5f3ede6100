// Stand-in for ActionBarEx's ActionBarCommon (per.goweii.actionbarex, served by no registry here): a bar with
// a centred title text.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ActionBarCommon extends FrameLayout {
    private final TextView titleTextView;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(17);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
