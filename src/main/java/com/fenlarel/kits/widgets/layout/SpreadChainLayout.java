/*
 * Lays out the visible children in a single row or column with equal gaps between them. onMeasure
 * gives each child an equal slice of the inner length, either exactly or as an upper bound when
 * weight is off. onLayout then splits the length the children leave unused into count + 1 equal
 * gaps: one before the first child, one between each pair and one after the last. Children marked
 * GONE are skipped in both passes and take no slice. Each child is centred on the cross axis.
 */
package com.fenlarel.kits.widgets.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row (LinearLayout.HORIZONTAL) or column (VERTICAL) that spreads its children evenly: with weight, each child
 * gets an equal share of the length; without, children keep their size and the free space is shared out around
 * them.
 */
public class SpreadChainLayout extends ViewGroup {
    /**
     * LinearLayout.HORIZONTAL means a row; any other value is treated as a column.
     */
    private final int orientation;
    private boolean useWeight = true;

    public SpreadChainLayout(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
        // Weight changes how children are measured, so a new measure and layout pass is needed.
        requestLayout();
    }

    private boolean horizontal() {
        return orientation == LinearLayout.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // At least 1, so the slice division never divides by zero when every child is GONE.
        int count = Math.max(1, visibleCount());
        int cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The inner length after padding is divided evenly. Example: width 400, no padding and
            // three visible children gives 133 each, because integer division drops the remainder.
            int share = (horizontal() ? width - getPaddingLeft() - getPaddingRight()
                    : height - getPaddingTop() - getPaddingBottom()) / count;
            // With weight the child is forced to the slice. Without weight the slice is only a
            // cap, and a smaller child keeps its own size.
            int mainSpec = useWeight ? MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(share, MeasureSpec.AT_MOST);
            int crossSpec = MeasureSpec.makeMeasureSpec(horizontal() ? height : width, MeasureSpec.AT_MOST);
            if (horizontal()) {
                child.measure(mainSpec, crossSpec);
                cross = Math.max(cross, child.getMeasuredHeight());
            } else {
                child.measure(crossSpec, mainSpec);
                cross = Math.max(cross, child.getMeasuredWidth());
            }
        }
        // A row always takes the offered width and a column the offered height. The cross size
        // follows the tallest or widest child unless that dimension is EXACTLY.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || horizontal() ? width : cross;
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || !horizontal() ? height
                : cross + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(w, h);
    }

    private int visibleCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) n++;
        }
        return n;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = visibleCount();
        if (count == 0) return;
        int length = horizontal() ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom();
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) used += horizontal() ? child.getMeasuredWidth() : child.getMeasuredHeight();
        }
        // Example: a row of 400 with three 60px children uses 180, so the gap is 55 and the lefts
        // are 55, 170 and 285. With weight the children are 133 each, so 399 is used and the gap
        // is 0.25. The float position is then truncated for each child. If the children need more
        // than the length, the gap is negative and they overlap.
        float gap = (length - used) / (float) (count + 1);
        float pos = (horizontal() ? getPaddingLeft() : getPaddingTop()) + gap;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (horizontal()) {
                // Centres the child vertically inside the padding.
                int top = getPaddingTop() + (b - t - getPaddingTop() - getPaddingBottom() - ch) / 2;
                child.layout((int) pos, top, (int) pos + cw, top + ch);
                pos += cw + gap;
            } else {
                int left = getPaddingLeft() + (r - l - getPaddingLeft() - getPaddingRight() - cw) / 2;
                child.layout(left, (int) pos, left + cw, (int) pos + ch);
                pos += ch + gap;
            }
        }
    }
}
