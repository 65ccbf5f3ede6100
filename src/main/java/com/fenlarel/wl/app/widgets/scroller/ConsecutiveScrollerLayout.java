/*
 * Both touch drags and flings go through dispatchScroll, which splits each delta between the
 * stack's own scroll and the scrolling view of the last IConsecutiveScroller child. scrollTo
 * clamps the stack to 0..getMaxScroll and reports each real change to the listener. The listener
 * is told the scroll has stopped either when a drag ends without a fling or when a fling runs out.
 * onLayout clamps the scroll again after the children change size.
 */
package com.fenlarel.wl.app.widgets.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * A vertical stack that scrolls as one: it first scrolls itself until its last child reaches the top (then it
 * is "locked"), and hands the rest of a scroll to that child's own scrolling view (an IConsecutiveScroller, e.g.
 * the home web view); scrolling back, the child scrolls to its top before the stack moves.
 */
public class ConsecutiveScrollerLayout extends ViewGroup {
    /**
     * Computes (t−1)^5 + 1: it starts fast and reaches 1 with no slope, so flings ease out.
     */
    public static final Interpolator SCROLL_INTERPOLATOR = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * The fling runs from 0, and this holds its last position, so each frame only applies the
     * difference.
     */
    private int lastFlingY;
    private boolean flinging;
    private OnVerticalScrollChangeListener listener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context, SCROLL_INTERPOLATOR);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnVerticalScrollChangeListener(OnVerticalScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            // Children that fill the parent get its height minus padding, fixed heights are used
            // exactly, and wrap-content children are measured unbounded at their full height.
            int childHeight = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are stacked top to bottom with no gaps; the horizontal padding is ignored.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // Keeps the scroll inside the range when the content has shrunk.
        scrollTo(0, Math.min(getScrollY(), getMaxScroll()));
    }

    /** The stack's own scroll range: until the last child's top reaches the top. */
    public int getMaxScroll() {
        // For example, with no padding, children 200 and 800 high, and a view 800 high, the range
        // is 200.
        int content = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) content += child.getMeasuredHeight();
        }
        return Math.max(0, content - getHeight());
    }

    /** True when the stack has scrolled its own length (the header is away and the child scrolls). */
    public boolean isScrollLocked() {
        // Content that fits gives a range of 0, which never counts as locked.
        return getMaxScroll() > 0 && getScrollY() >= getMaxScroll();
    }

    private View scrollerChild() {
        // Searches from the end, so the last scrolling child wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof IConsecutiveScroller) {
                return ((IConsecutiveScroller) child).getCurrentScrollerView();
            }
        }
        return null;
    }

    /** Scrolls by dy, the stack first when scrolling on and the child first when scrolling back. */
    private void dispatchScroll(int dy) {
        View child = scrollerChild();
        if (dy > 0) {
            // With a range of 200, a scrollY of 150 and a dy of 80, the stack takes 50 and the
            // child takes 30.
            int own = Math.min(dy, getMaxScroll() - getScrollY());
            if (own > 0) scrollBy(0, own);
            if (dy - own > 0 && child != null) child.scrollBy(0, dy - own);
        } else if (dy < 0) {
            int rest = dy;
            if (child != null && child.getScrollY() > 0) {
                // With the child at 40 and a dy of −100, the child goes back 40, and the stack
                // takes the remaining −60, but never below 0.
                int back = Math.max(rest, -child.getScrollY());
                child.scrollBy(0, back);
                rest -= back;
            }
            if (rest < 0) scrollBy(0, Math.max(rest, -getScrollY()));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        int old = getScrollY();
        // Every scroll, including scrollBy, is clamped to 0..getMaxScroll here.
        super.scrollTo(x, Math.max(0, Math.min(y, getMaxScroll())));
        if (listener != null && old != getScrollY()) {
            // The state is 1 while a finger or a fling moves the stack, and 0 otherwise.
            listener.onScrollChange(this, getScrollY(), old, flinging || dragging ? 1 : 0);
        }
    }

    public void stopScroll() {
        if (!scroller.isFinished()) scroller.abortAnimation();
        flinging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // A new touch stops any running fling.
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // The touch is taken over only past the slop, so taps still reach the children.
                // lastY restarts here, so the first move does not jump by the slop.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // A finger moving up gives a positive dy, which scrolls on.
                dispatchScroll((int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                // Negated so that an upward fling is positive, like dy.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                if (Math.abs(velocity) > minFling) {
                    flinging = true;
                    lastFlingY = 0;
                    // The limits are unbounded because the fling only produces deltas;
                    // dispatchScroll and the clamps in scrollTo bound the actual movement.
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                } else if (listener != null) {
                    listener.onScrollStop();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame applies the fling's new distance and asks for the next frame.
        if (flinging && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            dispatchScroll(y - lastFlingY);
            lastFlingY = y;
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            if (listener != null) listener.onScrollStop();
        }
    }

    public interface OnVerticalScrollChangeListener {
        void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState);

        void onScrollStop();
    }
}
