/*
 * Draws one vertical dashed stroke down the horizontal centre of the view. The stroke is light
 * grey until setDashColor changes it and redraws.
 */
package com.fenlarel.kits.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A vertical dashed line down the middle of the view. */
public class DashedLinView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedLinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The sizes are in dp: a 1dp stroke, with 4dp dashes and 3dp gaps. At density 2 that is a
        // 2 px stroke with 8 px dashes and 6 px gaps.
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFCCCCCC);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setDashColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
