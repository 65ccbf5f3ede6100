/*
 * Draws a repeated, rotated text watermark across the whole view. Text, spacing, rotation, colours
 * and size come from styled attributes or from the apply methods, which all end in applyAllParams;
 * it stores every value and invalidates. onLayout sets the drawing area to scale times the view
 * size. onDraw fills that larger area with a grid of the text, shifted and rotated about the view
 * centre, so the tilted grid still reaches the corners.
 */
package com.fenlarel.wl.app.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.wl.app.R;

public class WaterMarkView extends View {

    public static final String TAG = WaterMarkView.class.getSimpleName();

    // 宽度和高度
    public int viewWidth, viewHeight;
    // 绘制区域宽度和高度。绘制的区域要比控件大，防止旋转后缺少
    public int watermarkWidth = 300, watermarkHeight = 300; //默认长度

    // 需要绘制的水印文字
    public String text = "可乐";
    // 文字之间的横向间隔
    public float horizontalSpacing = 50;
    // 文字之间的竖直间隔
    public float verticalSpacing = 20;
    // 绘制水印背景列的比例值
    public int scale = 2;
    // 画布的旋转角度
    public int rotation = -30;
    // 水印背景色
    public int backgroundColor = 0x00000000;
    // 水印文字颜色
    public int textColor = 0xff000000;
    // 水印文字大小
    public float textSize = 13;

    public WaterMarkView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 通过自定义View的方式，绘制占据控件所有区域的水印
     */
    public WaterMarkView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * text must not be null, because text.length() is read to get its bounds.
     */
    public final void drawWatermark(Canvas canvas) {
        // 画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect bounds = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // 绘制信息
        // 1. 文本边界(文本水印绘制的时候需要)
        int textWidth = bounds.width(); //文本宽度
        int textHeight = bounds.height(); //文本高度
        // 2. 水印布局内容
        float itemWidth = textWidth + horizontalSpacing;
        float itemHeight = textHeight + verticalSpacing;
        // 3. 计算水印的行列数
        int column = (int) (watermarkWidth / itemWidth + 0.5);
        // Counts round to the nearest whole cell: an area 300 wide with itemWidth 76 (text 26 plus
        // spacing 50) gives 300/76 = 3.95, plus 0.5, which is 4 columns.
        int row = (int) (watermarkHeight / itemHeight + 0.5);
        // 4. 偏移位置
        float offsetX = horizontalSpacing / 2;
        // offsetY adds textHeight because drawText takes y as the baseline, so the first row sits
        // fully inside the area.
        float offsetY = verticalSpacing / 2 + textHeight;

        // 以某个颜色填充背景
        canvas.drawColor(backgroundColor);
        paint.setColor(textColor);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // 保存当前画布的状态
        canvas.save();
        // 平移并旋转画布
        canvas.translate(-(watermarkWidth / 4), -(watermarkHeight / 4));
        // The shift by a quarter of the area (half the view when scale is 2) centres the area on
        // the view, and the pivot at half the area then lands on the view centre. For example, a
        // view 540 wide gives an area of 1080 and a shift of -270, so pivot 540 is at 270 in view
        // coordinates.
        canvas.rotate(this.rotation, watermarkWidth / 2, watermarkHeight / 2);
        // 绘制水印
        for (int i = 0; i < column; ++i) {
            // Columns run outward and rows inward; every cell draws the same text with the same
            // paint.
            float x = i * itemWidth + offsetX;
            for (int k = 0; k < row; ++k) {
                float y = k * itemHeight + offsetY;
                canvas.drawText(text, x, y, paint);
            }
        }
        // 恢复画布
        canvas.restore();
    }

    /**
     * Each default equals the field's initial value, so only attributes set in the layout change
     * anything; dimensions are read in pixels.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterMarkView);
            // a layout without the text attribute keeps the default text
            if (typedArray.hasValue(R.styleable.WaterMarkView_wmText)) {
                // The check keeps a layout without wmText from setting text to null, which
                // drawWatermark could not measure.
                this.text = typedArray.getString(R.styleable.WaterMarkView_wmText);
            }
            this.horizontalSpacing = typedArray.getDimension(R.styleable.WaterMarkView_wmHorizontalSpacing, 50);
            this.verticalSpacing = typedArray.getDimension(R.styleable.WaterMarkView_wmVerticalSpacing, 20);
            // 旋转角度
            this.rotation = typedArray.getInteger(R.styleable.WaterMarkView_wmDegree, -30);
            // 水印背景色，默认透明色
            this.backgroundColor = typedArray.getColor(R.styleable.WaterMarkView_wmBackground, 0x00000000);
            // 水印文字颜色和大小
            textColor = typedArray.getColor(R.styleable.WaterMarkView_wmTextColor, 0xFF000000);
            textSize = typedArray.getDimension(R.styleable.WaterMarkView_wmTextSize, 13);
            typedArray.recycle();
        }
    }

    public void applyTextSpacing(String text, float horizontalSpacing, float verticalSpacing) {
        // applyTextSpacing and applyTextRotation fill the values they omit from the current
        // fields, so each call changes only the values it passes.
        applyTextRotation(text, horizontalSpacing, verticalSpacing, rotation);
    }

    public void applyTextRotation(String text, float horizontalSpacing, float verticalSpacing, int rotation) {
        applyAllParams(text, horizontalSpacing, verticalSpacing, rotation, backgroundColor, textColor, textSize);
    }

    public void applyAllParams(String text, float horizontalSpacing, float verticalSpacing, int rotation, int backgroundColor, int textColor, float textSize) {
        this.text = text;
        // 横向间隔
        this.horizontalSpacing = horizontalSpacing;
        // 竖直间隔
        this.verticalSpacing = verticalSpacing;
        this.rotation = rotation;
        // 背景颜色
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        // invalidate only schedules a redraw; no new layout is requested, so the measured size
        // does not change.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制水印
        drawWatermark(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The area is recomputed on every layout as view size times scale; onMeasure reads it too,
        // but only after a layout has run.
        super.onLayout(changed, left, top, right, bottom);
        // 控件宽度
        this.viewWidth = this.getWidth();
        // 控件高度
        this.viewHeight = this.getHeight();
        // 控件宽度乘以缩放比例
        this.watermarkWidth = this.viewWidth * this.scale;
        // 控件高度乘以缩放比例
        this.watermarkHeight = this.viewHeight * this.scale;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wsize = MeasureSpec.getSize(widthMeasureSpec);
        int wmode = MeasureSpec.getMode(widthMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        // Each side measured AT_MOST takes the watermark size, which is 300 before any layout;
        // when neither side is AT_MOST, the size from super.onMeasure stands.
        if (wmode == MeasureSpec.AT_MOST && hmode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(this.watermarkWidth, this.watermarkHeight);
        } else if (wmode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(this.watermarkWidth, hsize);
        } else if (hmode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wsize, this.watermarkHeight);
        }
    }

    public void setDefaultParams(String text) {
        // 背景颜色：透明
        int backgroundColor = 0;
        // 字体颜色：能看到，但是不显眼，采用透明度
        int textColor = Color.argb(0x1E, 0x78, 0x78, 0x78);
        // Preset for a faint mark: transparent background, grey text at alpha 0x1E of 0xFF, 35 px
        // text, wide 300 by 600 spacing and a -20 degree tilt.
        applyAllParams(text, 300f, 600f, -20, backgroundColor, textColor, 35f);
    }

    public void setParams(String text) {
        // Only the text changes; spacing, rotation, colours and size keep their current values.
        applyTextSpacing(text, horizontalSpacing, verticalSpacing);
    }

}
