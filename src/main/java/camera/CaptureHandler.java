/*
 * Drives one scan session. The constructor starts the preview and asks CameraManager for a frame,
 * which is posted to a private decode thread. There the frame is decoded with ZXing, and the
 * outcome is posted back to this main-thread handler. A failed decode asks for the next frame
 * while the state is PREVIEW, so frames are pulled one at a time until a code is found. On success
 * the activity gets the result and a thumbnail. RESTART_PREVIEW starts the loop again, and quit
 * ends it for good.
 */
package camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import google.zxing.android.wl.WlCaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * The scanner screen's handler on the main thread. Preview frames are decoded with ZXing on a
 * background thread; messages: 3 decode succeeded (obj Result), 4 restart preview, 5 return the
 * scan result to the caller (obj Intent), 6 open a product search (obj URL).
 */
public final class CaptureHandler extends Handler {
    public static final int DECODE_SUCCEEDED = 3;
    public static final int RESTART_PREVIEW = 4;
    public static final int RETURN_SCAN_RESULT = 5;
    public static final int LAUNCH_PRODUCT_QUERY = 6;
    private static final int DECODE_FAILED = 2;
    private static final int DECODE = 1;

    /**
     * PREVIEW keeps the request loop going, SUCCESS holds it after a hit, and DONE holds it after
     * quit; the field starts as null.
     */
    private enum State { PREVIEW, SUCCESS, DONE }

    private final WlCaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    public CaptureHandler(WlCaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // The activity's CameraManager must already be open, since startPreview and
        // requestPreviewFrame do nothing otherwise.
        this.cameraManager = activity.cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            // A null or empty format list leaves the hint out, so the reader uses its default
            // formats; a null characterSet is likewise left out.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        // After construction the reader is used only on this thread, so its decode state needs no
        // locking.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        cameraManager.startPreview();
        // state is still null here, so restartPreviewAndDecode always makes the first frame
        // request.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                // The thumbnail is passed with a scale factor of 1.
                activity.handleDecode((Result) message.obj, message.getData().getParcelable("barcode_bitmap"), 1f);
                break;
            case DECODE_FAILED:
                // A failure that arrives after SUCCESS or DONE requests nothing more, which ends
                // the loop.
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case RETURN_SCAN_RESULT:
                activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
                activity.finish();
                break;
            case LAUNCH_PRODUCT_QUERY:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) message.obj));
                // The viewing screen is dropped from this task when the task is reset from the
                // launcher.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /** Stops decoding and the preview; the handler is not used again. */
    public void quit() {
        state = State.DONE;
        // Stopping the preview clears CameraManager's frame target, so a frame that was already
        // captured is not sent to the decode thread.
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for a decode in progress; an interrupt is passed on by
            // restoring the flag.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results posted by a decode that finished before the thread stopped are removed, so the
        // activity sees none after quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Does nothing while already in PREVIEW, so a repeated restart does not add a second frame
        // request.
        if (state != State.PREVIEW) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.refreshViewfinder();
        }
    }

    /** Runs on the decode thread. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        // The luminance plane of an NV21 frame is its first width×height bytes, so a 1280×720
        // frame needs at least 921,600 bytes. Shorter data counts as a failed decode.
        if (data != null && data.length >= width * height) {
            source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
                // no code in this frame
            } finally {
                // reset clears the reader's per-decode state whether or not a code was found.
                reader.reset();
            }
        }
        if (result == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        Message message = obtainMessage(DECODE_SUCCEEDED, result);
        // source is not null here, because a result only exists when the source was built.
        int[] pixels = source.renderThumbnail();
        Bitmap thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        message.getData().putParcelable("barcode_bitmap", thumbnail);
        message.sendToTarget();
    }
}
