/*
 * Implements a bottom sheet that slides up by scrolling itself rather than moving its child. When
 * dragging is on, the one content child is laid out just below the bottom edge, and scrollY runs
 * from minScrollY 0 (hidden) to maxScrollY, the child's height (fully shown). Finger drags in
 * onTouchEvent, nested scrolls from a scrolling child and the OverScroller animations started by
 * open, close and settle all pass through the overridden scrollTo. scrollTo clamps the offset,
 * tints the background and updates status and the DragListener. On release, settle or close snaps
 * the sheet to an end, or to thirds when threeStageSnap is set.
 */
package com.fenlarel.kits.widgets.xpopup.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import popupanim.BackgroundColorEvaluator;

import popup.PopupFactory;

import popupstate.PopupStatus;

import popuputil.PopupUtils;

public class SmartDragLayout extends FrameLayout implements NestedScrollingParent {
    public static final String TAG = "SmartDragLayout";
    public float downX, downY;
    public VelocityTracker velocityTracker;
    public BackgroundColorEvaluator colorEvaluator = new BackgroundColorEvaluator();
    public boolean dragEnabled = true;
    public DragListener listener;
    public boolean dismissOnTouch = true;
    public boolean changeBackgroundColor = true;
    /**
     * Gates onClose: reaching scroll 0 only counts as a close after a touch has reached the layout
     * or close() has run, so the initial hidden state at 0 does not fire it.
     */
    public boolean touched = false;  // 是否移动或点击过
    //自由移动模式：三段阻尼，呈现关闭、半展示、全展示这三个状态，用户拖拽后会吸附在这三个位置上
    public boolean threeStageSnap = false;

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setChangeBackgroundColor(boolean changeBackgroundColor) {
        this.changeBackgroundColor = changeBackgroundColor;
    }

    public void setThreeStageSnap(boolean threeStageSnap) {
        this.threeStageSnap = threeStageSnap;
    }

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
    }

    public OverScroller scroller;
    public View contentView;
    /**
     * The scroll range is refreshed on each layout. lastContentHeight keeps the previous child
     * height so an open sheet can follow a change in content size.
     */
    public int maxScrollY, minScrollY, lastContentHeight;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        maxScrollY = contentView.getMeasuredHeight();
        minScrollY = 0;

        int dx = getMeasuredWidth() / 2 - contentView.getMeasuredWidth() / 2;

        if (dragEnabled) {
            // The top edge sits at this layout's bottom. At scrollY 0 the child is off-screen, and
            // at scrollY maxScrollY it sits flush with the bottom.
            contentView.layout(dx, getMeasuredHeight(), contentView.getMeasuredWidth() + dx, getMeasuredHeight() + maxScrollY);
            // While open, the offset shifts by the height change so the sheet stays fully shown:
            // content shrinking from 400 to 300 at scrollY 400 gives 400 - 100 = 300.
            if (status == PopupStatus.Open) {
                if (threeStageSnap) {
                    scrollTo(getScrollX(), getScrollY() - (lastContentHeight - maxScrollY));
                } else {
                    scrollTo(getScrollX(), getScrollY() - (lastContentHeight - maxScrollY));
                }
            }
        } else {
            // Without dragging, the child is placed at the bottom directly and no scrolling is
            // involved.
            contentView.layout(dx, getMeasuredHeight() - contentView.getMeasuredHeight(), contentView.getMeasuredWidth() + dx, getMeasuredHeight());
        }
        lastContentHeight = maxScrollY;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the latest added child is tracked and positioned in onLayout, which needs one to
        // exist before the first layout.
        contentView = child;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Goes through the overridden scrollTo, so animated frames are clamped and reported to
            // the listener as well.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollingUp = false;
        touched = false;
        setTranslationY(0);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL && dragEnabled;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Stops a running snap animation so the nested drag takes over from the current offset.
        scroller.abortAnimation();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // A negative velocityY is a downward fling. Above 1500 px/s while the sheet is partly
        // open, and outside three-stage mode, the sheet closes. Returning false lets the child
        // fling as well.
        if (getScrollY() > minScrollY && getScrollY() < maxScrollY && velocityY < -1500 && !threeStageSnap) {
            close();
            return false;
        }
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Scroll the child could not use, such as a downward pull once a list is at its top
        // (negative dyUnconsumed), lowers the sheet.
        scrollTo(getScrollX(), getScrollY() + dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward scrolls raise the sheet first. dy is marked consumed only while the result stays
        // below maxScrollY, so once the sheet is fully open the child scrolls instead.
        if (dy > 0) {
            int newScrollY = getScrollY() + dy;
            if (newScrollY < maxScrollY) consumed[1] = dy;
            scrollTo(getScrollX(), newScrollY);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        settle();
    }

    public boolean scrollingUp;


    @Override
    public void scrollTo(int x, int y) {
        int targetY = y;
        if (targetY > maxScrollY) targetY = maxScrollY;
        if (targetY < minScrollY) targetY = minScrollY;
        // Fraction of the range shown: with maxScrollY 400, targetY 100 gives 0.25. A zero-height
        // child makes this 0f/0f, which is NaN, so neither status branch fires.
        float percent = (float) (targetY - minScrollY) / (float) (maxScrollY - minScrollY);
        // Compared before super.scrollTo moves the view, so it reflects this step's direction.
        // settle reads it to pick its threshold.
        scrollingUp = targetY > getScrollY();
        if (changeBackgroundColor) {
            setBackgroundColor(colorEvaluator.evaluate(percent));
        }
        if (listener != null) {
            // The status checks make onClose and onOpen fire once per arrival at an end rather
            // than on every frame spent there.
            if (touched && percent == 0 && status != PopupStatus.Close) {

                status = PopupStatus.Close;
                listener.onClose();
            } else if (percent == 1 && status != PopupStatus.Open) {
                status = PopupStatus.Open;
                listener.onOpen();
            }
            listener.onScroll(targetY, percent, scrollingUp);
        }
        super.scrollTo(x, targetY);
    }

    public PopupStatus status = PopupStatus.Close;

    public void animateScrollBy(final int dy, final boolean isOpening) {
        // The scroll starts from a posted runnable at whatever offset holds then. With a 400 ms
        // shared duration, closing runs 320 ms.
        post(new Runnable() {
            @Override
            public void run() {
                // 关闭时动画时长缩短为0.8倍
                scroller.startScroll(getScrollX(), getScrollY(), 0, dy,
                        (int) (isOpening ? PopupFactory.getAnimationDuration() : PopupFactory.getAnimationDuration() * 0.8f));
                ViewCompat.postInvalidateOnAnimation(SmartDragLayout.this);
            }
        });
    }

    public final void settle() {
        if (!dragEnabled) return;
        //判断当前处于什么位置，有3个位置：Close，半开(有3个档位，1/3,2/3,3/3)，全开
        int currentStage = (scrollingUp ? maxScrollY - minScrollY : 2 * (maxScrollY - minScrollY)) / 3;
        int dy = getScrollY() > currentStage ? maxScrollY - getScrollY() : minScrollY - getScrollY();

        // Snaps to 0, 1/3, 2/3 or full. With maxScrollY 300 (stageHeight 100): above 250 goes to 300,
        // 151..250 to 200, 101..150 to 100, and the rest to 0.
        if (threeStageSnap) {
            int stageHeight = maxScrollY / 3;
            if (getScrollY() > stageHeight * 2.5f) dy = maxScrollY - getScrollY();
            else if (getScrollY() <= stageHeight * 2.5f && getScrollY() > 1.5f * stageHeight)
                dy = stageHeight * 2 - getScrollY();
            else if (getScrollY() > stageHeight) dy = maxScrollY / 3 - getScrollY();
            else dy = minScrollY - getScrollY();
        }
        // The full shared duration is used in both directions. computeScroll steps the animation
        // frame by frame.
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy, PopupFactory.getAnimationDuration());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a snap animation runs, every touch is swallowed and the down point reset, so a
        // drag cannot start mid-animation.
        if (dragEnabled && scroller.computeScrollOffset()) {
            downX = downY = 0;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (dragEnabled) {
                    if (velocityTracker != null) velocityTracker.clear();
                    velocityTracker = VelocityTracker.obtain();
                }
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000);
                    // Incremental delta since the last event: a finger moving down 20 px gives dy
                    // 20 and lowers scrollY by 20, sliding the sheet down.
                    int dy = (int) (event.getY() - downY);
                    scrollTo(getScrollX(), getScrollY() - dy);//根据手势的位移，对View进行滚动

                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Rect rect = new Rect();
                contentView.getGlobalVisibleRect(rect);
                // 点击位置不在contentView范围内且几乎没有移动，视为点击空白处
                if (!PopupUtils.isInRect(event.getRawX(), event.getRawY(), rect) && dismissOnTouch) {
                    // Because MOVE rewrites downY while dragging, in that case this distance is
                    // measured from the last MOVE position, not from the first touch point.
                    float distance = (float) Math.sqrt(Math.pow(event.getX() - downX, 2) + Math.pow(event.getY() - downY, 2));
                    if (distance < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        performClick();
                    }

                }
                if (dragEnabled && velocityTracker != null) {

                    // A positive Y velocity means the finger is moving down, in px/s as set by
                    // computeCurrentVelocity(1000). Above 1500 the sheet closes, except in
                    // three-stage mode.
                    if (velocityTracker.getYVelocity() > 1500 && !threeStageSnap) close();
                    else settle();
                    // Recycled and dropped so later MOVE events without a new DOWN do not drag.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set for every event, including ones bound for children, so a later scroll back to 0
        // reports onClose.
        touched = true;
        return super.dispatchTouchEvent(ev);
    }

    public void close() {
        // Marks touched so that reaching scroll 0 fires onClose.
        touched = true;
        post(new Runnable() {
            @Override
            public void run() {
                scroller.abortAnimation();
                animateScrollBy(minScrollY - getScrollY(), false);
                // Set before the posted animation's first frame. scrollTo later replaces it with
                // Close on reaching 0 when a listener is set.
                status = PopupStatus.Closing;
            }
        });

    }

    public void open() {
        post(new Runnable() {
            @Override
            public void run() {
                int dy = maxScrollY - getScrollY();
                // In three-stage mode only a third of the remaining distance opens: from 0 with
                // maxScrollY 300, the sheet rises to 100, the lowest stage.
                if (dragEnabled && threeStageSnap) dy = dy / 3;
                animateScrollBy(dy, true);
                status = PopupStatus.Opening;
            }
        });

    }

    /**
     * Receives every clamped scroll position with its fraction, plus one call on each arrival at
     * fully open or, after a touch or close, at fully closed.
     */
    public interface DragListener {
        void onScroll(int y, float percent, boolean scrollingUp);

        void onOpen();

        void onClose();
    }

    /**
     * Sets the listener for all three callbacks, not only onClose.
     */
    public void setOnCloseListener(DragListener listener) {
        this.listener = listener;
    }
}
