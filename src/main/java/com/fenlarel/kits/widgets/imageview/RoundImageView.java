/*
 * Clips an ImageView's drawing to a rounded rectangle through the view outline: the outline
 * provider reads cornerRadius each time the outline is rebuilt, and setCornerRadius forces that
 * rebuild.
 */
package com.fenlarel.kits.widgets.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An ImageView clipped to a rounded rectangle (setCornerRadius, in px; 0 = square corners). */
public class RoundImageView extends ImageView {
    /**
     * Read by the outline provider only when it runs, so a new value takes effect once the outline
     * is invalidated.
     */
    private int cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current size, so the rounded rectangle follows every resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without this the outline would only shape shadows; with it the image itself is cut to
        // the rounded shape.
        setClipToOutline(true);
    }

    public void setCornerRadius(int radiusPx) {
        cornerRadius = radiusPx;
        // The view keeps its outline; this makes it call getOutline again with the new radius.
        invalidateOutline();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
