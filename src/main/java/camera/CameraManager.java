/*
 * Holds the single device camera for the scanner. openDriver opens it on the preview surface and
 * picks a preview size, startPreview and stopPreview switch the preview, and requestPreviewFrame
 * arms a one-shot callback that posts at most one frame to a Handler. Calls need the order init,
 * openDriver, startPreview and then requests; a frame request made while no preview runs is
 * dropped without notice. Most methods synchronize on the instance, and the frame target is
 * cleared whenever the preview stops, so a late frame goes nowhere.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the device camera on the preview surface, hands single preview
 * frames (NV21) to a decode handler, and switches the torch. One instance for the process.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    /** setLightMode values. */
    public static final int LIGHT_OFF = 1;
    public static final int LIGHT_ON = 2;

    /** True while a scanner screen uses the camera. */
    public static boolean active;

    /**
     * Created on the first init and kept for the process; later init calls keep the first context.
     */
    private static CameraManager instance;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    private Handler frameHandler;
    private int frameMessage;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            // Keeps the application context, so holding the instance for the process does not hold
            // on to a screen.
            instance = new CameraManager(context.getApplicationContext());
        }
        // Set on every init, even when the instance already exists.
        active = true;
    }

    public static CameraManager get() {
        return instance;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none; that case becomes an IOException.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        // The surface is set on each call, so calling again with a new holder moves the open
        // camera to the new surface.
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size best = bestPreviewSize(parameters.getSupportedPreviewSizes(), getScreenSize());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            // Parameters are written only when a size was found; with no supported sizes the
            // camera keeps its default.
            theCamera.setParameters(parameters);
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview is stopped before release, and framingRect is cleared so the next open
            // works it out again.
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is removed first, so no frame arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // Cleared even when no preview was running, so a frame already on its way through
        // deliverFrame finds no handler and is dropped.
        frameHandler = null;
    }

    /** The next preview frame goes to handler as message what: arg1 width, arg2 height, obj the NV21 bytes. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera == null || !previewing) {
            return;
        }
        // Only the latest request is kept: a second call before a frame arrives replaces the
        // handler and the message code.
        frameHandler = handler;
        frameMessage = what;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                deliverFrame(data);
            }
        });
    }

    private void deliverFrame(byte[] data) {
        Handler handler;
        int what;
        Camera.Size size;
        synchronized (this) {
            // The target is read and cleared under the lock, so each request yields at most one
            // message, and the message is sent outside the lock. The preview size is read here
            // because width and height travel in arg1 and arg2.
            handler = frameHandler;
            what = frameMessage;
            frameHandler = null;
            size = camera == null ? null : camera.getParameters().getPreviewSize();
        }
        // Nothing is sent if the request was cancelled, the camera has closed or no data came.
        if (handler != null && size != null && data != null) {
            handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
        }
    }

    /** The open device camera, or null. */
    public synchronized Camera getCamera() {
        return camera;
    }

    /** The preview size frames come in, or null while closed. */
    public synchronized Point getPreviewSize() {
        if (camera == null) {
            return null;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        return size == null ? null : new Point(size.width, size.height);
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> supported = parameters.getSupportedFlashModes();
        // The flash mode is written only when the device lists it and it differs from the current
        // mode; on a camera without a torch the call does nothing.
        if (supported != null && supported.contains(mode) && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public synchronized boolean isTorchOn() {
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    /** LIGHT_ON switches the torch on, anything else off. */
    public void setLightMode(int mode) {
        setTorch(mode == LIGHT_ON);
    }

    /** The on-screen frame to aim the code into, or null while the camera is closed. */
    public synchronized Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        if (framingRect == null) {
            Point screen = getScreenSize();
            // For a 1080×2340 screen the side is 675, left is 202 and top is 555, giving Rect(202,
            // 555, 877, 1230). The square is centred across the screen and placed a third of the
            // way down the free height. The result is cached until closeDriver.
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    private Point getScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** The supported size whose pixel count is nearest the screen's. */
    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, Point screen) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Products are taken as long values. A 1080×2340 screen gives 2,527,200 pixels. Against
        // it, 1920×1080 (2,073,600, a gap of 453,600) beats 2560×1440 (3,686,400, a gap of
        // 1,159,200). On a tie the earlier size in the list stays, since only a strictly smaller
        // gap replaces it.
        long target = (long) screen.x * screen.y;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs((long) size.width * size.height - target)
                    < Math.abs((long) best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }
}
