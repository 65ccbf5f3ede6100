package swipeback;

import com.fenlarel.kits.utils.swipeback.util.SwipeBackLayout;

/** A screen that can be closed by swiping from its left edge. */
public interface SwipeBackHost {
    void setSwipeBackEnabled(boolean enable);

    SwipeBackLayout getSwipeBackLayout();

    void scrollToFinishActivity();
}
