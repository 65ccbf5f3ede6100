/*
 * Lets the user drag a screen away from its left edge. attachToActivity moves the window's content
 * under this layout. A ViewDragHelper then captures that content only for touches that start at
 * the left edge, and moves it sideways. On release the content settles either back in place or off
 * to the right, and reaching the right edge finishes the activity. computeScroll advances each
 * settle frame by frame.
 */
package com.fenlarel.kits.utils.swipeback.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps a screen's content: dragging it from the left edge past a third of the width finishes the screen,
 * a shorter drag puts it back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child is moved under this layout, and this layout takes its place in
        // the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Slides the content out and finishes the screen. */
    public void scrollToFinishActivity() {
        if (content == null) {
            finishActivity();
            return;
        }
        // Starts an animated slide to the right edge. computeScroll carries the slide on, and
        // onViewPositionChanged finishes the activity when it arrives.
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between 0 and the width: with a 1080 px width, -20 becomes 0 and
            // 1200 becomes 1080. The vertical position stays at the Callback default of 0.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A release past a third of the width settles off screen, and anything shorter settles
            // back. With width 1080 the line is 360, so a release at 400 finishes the screen and
            // one at 300 returns.
            int left = releasedChild.getLeft() > getWidth() / 3 ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // The width check keeps an unmeasured layout, where both width and left are 0, from
            // finishing the screen.
            if (left >= getWidth() && getWidth() > 0) {
                finishActivity();
            }
        }
    }
}
