/*
 * Draws an overlay for a camera scan screen: a darkened mask outside a square framing rectangle,
 * an outline, L-shaped corner marks, a scan-line bitmap that moves down and wraps, and candidate
 * result points. The rectangle comes from cameraManager when it has one; otherwise a default
 * computed from the screen size in the constructor is used. Either one is passed through insetRect
 * before drawing. Points added through addPossibleResult are moved out on each draw, drawn at full
 * strength, then drawn again fainter on the next draw. Only the frame area is scheduled for
 * repaint every REFRESH_DELAY milliseconds.
 */
package google.zxing.android.wl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.fenlarel.kits.R;
import com.google.zxing.ResultPoint;

import google.zxing.android.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

import camera.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public final class WlViewfinderView extends View {

    /**
     * Must be set through setCameraManager before anything is drawn; while it is null, onDraw
     * returns at once.
     */
    public CameraManager cameraManager;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap resultBitmap;
    public final int maskColor;
    public final int resultColor;
    public final int frameColor;
    public final int pointColor;
    /**
     * Top y of the scan line in view coordinates; 0 means not yet placed, and drawScanLine then
     * moves it to the frame top.
     */
    public int scanLineY;
    /**
     * Points gathered since the last draw; onDraw swaps in a fresh list and keeps this one as
     * lastResultPoints for one more, fainter pass.
     */
    public List<ResultPoint> resultPoints;
    public List<ResultPoint> lastResultPoints;
    //外框四角，颜色，长度，宽度
    public int cornerColor;
    public int cornerLength;
    public int cornerWidth;
    //扫描线
    public int scanSpeed;
    public Bitmap scanBitmap;
    //框内偏移
    public int inset;
    //未取到相机取景框时使用的默认取景框
    public Rect framingRect;
    /**
     * Stays 0 if no WindowManager was available, which turns off the right-edge shrink in
     * insetRect.
     */
    public int screenWidth;

    public int previewMargin;
    public boolean scanIsCircle;//是否绘制扫描点

    public static final int MAX_RESULT_POINTS = 20;
    public static final int OPAQUE_ALPHA = 255;
    //刷新界面的时间
    public static final long REFRESH_DELAY = 100L;

    /**
     * Returned by insetRect, so every call overwrites the rectangle the previous call returned.
     */
    public final Rect reusableRect = new Rect();

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public WlViewfinderView(Context context) {
        this(context, null);
    }

    // This constructor is used when the class is built from an XML resource.
    public WlViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WlViewfinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();

        maskColor = resources.getColor(R.color.viewfinder_mask);//固定色
        resultColor = resources.getColor(R.color.result_view);//固定色

        frameColor = resources.getColor(R.color.viewfinder_frame_color);//默认外框线颜色
        pointColor = resources.getColor(R.color.possible_result_points);//默认扫描点颜色

        previewMargin = resources.getDimensionPixelOffset(R.dimen.zxing_preview_margin);
        resultPoints = new ArrayList<>(5);
        lastResultPoints = null;

        // If the service is missing, size stays at (0, 0).
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        }
        screenWidth = size.x;
        // Depends only on display metrics, so it can run before readAttributes.
        framingRect = getFramingRect();
        readAttributes(context, attrs);
    }

    private synchronized Rect getFramingRect() {
        Point screenResolution = getScreenSize();
        // Example for 1080x1920: width 1080*558/750 = 803, height 1920*558/1334 = 803, so the side
        // is 803; left (1080-803)/2 = 138 and top 1920*388/1334 = 558, giving (138, 558, 941,
        // 1361).
        int width = screenResolution.x * 558 / 750;
        int height = screenResolution.y * 558 / 1334;
        width = width < height ? width : height;
        int marginLeft = (screenResolution.x - width) / 2;
        int marginTop = screenResolution.y * 388 / 1334;
        return new Rect(marginLeft, marginTop, marginLeft + width, marginTop + width);
    }

    /**
     * Puts the shorter side in x and the longer in y, so the default frame is always sized as if
     * in portrait.
     */
    private Point getScreenSize() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        if (widthPixels > heightPixels) {
            return new Point(heightPixels, widthPixels);
        } else {
            return new Point(widthPixels, heightPixels);
        }
    }

    @SuppressLint("CanvasSize")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null || canvas == null) {
            // not ready yet, early draw before done configuring
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        // Without a camera frame only the outline and corners are drawn: no mask, scan line or
        // points, and no repaint is scheduled. The callback is called on each such draw.
        if (frame == null) {
            frame = insetRect(framingRect);
            drawFrame(canvas, frame);
            drawCorners(canvas, frame);
            if (callback != null) {
                callback.onViewfinderReady(frame);
            }
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // frame now refers to reusableRect.
        frame = insetRect(frame);

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom bands start one pixel past frame.right and frame.bottom.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 画四周框线
            drawFrame(canvas, frame);
            // 画四个角
            drawCorners(canvas, frame);
            // 画扫描线
            drawScanLine(canvas, frame);

            // Taking both lists first means points added during drawing go into the fresh list
            // rather than the one being iterated.
            List<ResultPoint> currentPossible = resultPoints;
            List<ResultPoint> currentLast = lastResultPoints;
            // With no new points, lastResultPoints is cleared so the next draw shows no faded
            // points.
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                resultPoints = new ArrayList<>(5);
                lastResultPoints = currentPossible;
                paint.setColor(pointColor);
                paint.setAlpha(OPAQUE_ALPHA);
                // Points are drawn only when scanIsCircle is set; the lists are swapped either
                // way.
                if(scanIsCircle) {
                    synchronized (currentPossible) {
                        for (ResultPoint point : currentPossible) {
                            canvas.drawCircle(frame.left + point.getX(), frame.top
                                    + point.getY(), 6.0f, paint);
                        }
                    }
                }
            }
            if (currentLast != null) {
                paint.setColor(pointColor);
                paint.setAlpha(OPAQUE_ALPHA / 2);
                if(scanIsCircle) {
                    synchronized (currentLast) {
                        for (ResultPoint point : currentLast) {
                            canvas.drawCircle(frame.left + point.getX(), frame.top
                                    + point.getY(), 3.0f, paint);
                        }
                    }
                }
            }

            // Set once, so in this branch the callback fires only on the first full draw.
            if (!callbackNotified) {
                if (callback != null) {
                    callbackNotified = true;
                    callback.onViewfinderReady(frame);
                }
            }

            // Request another update at the animation interval, but don't repaint
            // the entire viewfinder mask.
            this.postInvalidateDelayed(REFRESH_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public boolean callbackNotified = false;

    public void setOnViewfinderViewCallback(ViewfinderView.ViewfinderCallback callback) {
        this.callback = callback;
    }

    public ViewfinderView.ViewfinderCallback callback;

    public interface FramingCallback{

        void onFramingRect(Rect framingRect);

    }

    /**
     * A positive inset grows the rectangle on every side. Example: inset 10 on (138, 558, 941,
     * 1361) gives (128, 548, 951, 1371). If right reaches screenWidth, every side moves in by the
     * overshoot plus previewMargin: right 1090, screenWidth 1080 and margin 16 give 26 per side,
     * so right becomes 1064. Null input returns null.
     */
    public final Rect insetRect(Rect rect) {
        if (rect == null) {
            return null;
        }
        reusableRect.set(rect.left - inset, rect.top - inset, rect.right
                + inset, rect.bottom + inset);
        //框超出屏幕宽度时向内收缩
        if (screenWidth > 0 && reusableRect.right >= screenWidth) {
            reusableRect.inset(reusableRect.right - screenWidth
                            + previewMargin,
                    reusableRect.right - screenWidth + previewMargin);
        }
        return reusableRect;
    }

    /**
     * 画外框线
     * @param canvas
     * @param viewFinder
     */
    public final void drawFrame(Canvas canvas, Rect viewFinder) {
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        // A copy leaves the caller's rectangle unchanged; the inset puts the outline along the
        // middle of the corner bars.
        Rect rect = new Rect(viewFinder);
        rect.inset((int) (cornerWidth / 2.f), (int) (cornerWidth / 2.f));
        canvas.drawRect(rect, paint);
    }

    /**
     * 画四个角
     * @param canvas
     * @param rect
     */
    public final void drawCorners(Canvas canvas, Rect rect) {
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.FILL);
        // Each corner is two bars from the same point, one cornerWidth by cornerLength and one
        // cornerLength by cornerWidth, forming an L.
        int width = cornerWidth;
        int height = cornerLength;

        canvas.drawRect(rect.left, rect.top, rect.left + width, rect.top
                + height, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + height, rect.top
                + width, paint);
        canvas.drawRect(rect.right - width, rect.top, rect.right,
                rect.top + height, paint);
        canvas.drawRect(rect.right - height, rect.top, rect.right, rect.top
                + width, paint);
        canvas.drawRect(rect.left, rect.bottom - height, rect.left + width,
                rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - width, rect.left + height,
                rect.bottom, paint);
        canvas.drawRect(rect.right - width, rect.bottom - height, rect.right,
                rect.bottom, paint);
        canvas.drawRect(rect.right - height, rect.bottom - width, rect.right,
                rect.bottom, paint);
    }

    /**
     * 画扫描线
     * @param canvas
     * @param rect
     */
    public final void drawScanLine(Canvas canvas, Rect rect) {
        if (scanLineY == 0) {
            scanLineY = rect.top;
        }
        // The line moves by scanSpeed per draw and wraps once within 30 pixels (its drawn height)
        // of the bottom. Example: top 558, bottom 1361, speed 25 wraps when y reaches 1331 or
        // more.
        if (scanLineY >= rect.bottom - 30) {
            //回到原位
            scanLineY = rect.top ;
        } else {
            scanLineY += scanSpeed;
        }

        Rect scanRect = new Rect(rect.left, scanLineY, rect.right, scanLineY + 30);
        // The bitmap is scaled into a strip as wide as the frame and 30 pixels high. The paint
        // still holds cornerColor from drawCorners, and its alpha is applied to the bitmap.
        canvas.drawBitmap(scanBitmap, null, scanRect, paint);
    }

    public void addPossibleResult(ResultPoint point) {
        final List<ResultPoint> points = resultPoints;
        // onDraw locks the same list while iterating it.
        synchronized (points) {
            points.add(point);
            final int size = points.size();
            if (size > MAX_RESULT_POINTS) {
                // trim it
                points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
            }
        }
    }

    public void clearResultBitmap() {
        Bitmap oldBitmap = resultBitmap;
        // The field is cleared before recycling, so a later draw does not use the recycled bitmap;
        // invalidate repaints the whole view, mask included.
        resultBitmap = null;
        if (oldBitmap != null) {
            oldBitmap.recycle();
        }
        invalidate();
    }

    //读取布局文件attrs自定义属性
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Any attribute that is absent gets the default written beside it; the dimension defaults
        // are raw pixels, not dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        //角的颜色
        cornerColor = array.getColor(R.styleable.ViewfinderView_inner_corner_color, Color.WHITE);
        //角的长度
        cornerLength = (int) array.getDimension(R.styleable.ViewfinderView_inner_corner_length, 60);
        //角的宽度
        cornerWidth = (int) array.getDimension(R.styleable.ViewfinderView_inner_corner_width, 8);
        //扫描框内偏移
        inset = (int) array.getDimension(R.styleable.ViewfinderView_inset_size, 0);

        //扫描线图片
        scanBitmap = BitmapFactory.decodeResource(getResources(), array.getResourceId(R.styleable.ViewfinderView_inner_scan_bitmap, R.drawable.scan_light));
        //扫描速度
        scanSpeed = array.getInt(R.styleable.ViewfinderView_inner_scan_speed, 25);
        //是否绘制扫描点
        scanIsCircle = array.getBoolean(R.styleable.ViewfinderView_inner_scan_iscircle, false);

        // The TypedArray is released once every value has been read.
        array.recycle();
    }
}
