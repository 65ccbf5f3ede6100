/*
 * A view whose measured height is always the status bar height from StatusBarUtils and whose width
 * is the size the parent offers. It also has a boolean visibility helper.
 */
package per.goweii.actionbarex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import util.StatusBarUtils;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否可见
     * @return true可见 false不可见
     */
    public boolean isBarVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 设置是否可见
     * @param visible true可见 false不可见
     */
    public void setVisibility(boolean visible) {
        // false maps to GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used whatever its mode, and the height spec is ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = StatusBarUtils.getStatusBarHeight(getContext());
        setMeasuredDimension(width, height);
    }
}
