/*
 * Exercises barcode scanning under Robolectric, from the bridge's scan action through the capture
 * screen back to the page's callback. The scan action starts WlCaptureActivity for a result; tests
 * build that activity, call surfaceCreated by hand so the shared CameraManager opens its camera,
 * and push a generated NV21 frame through the shadow camera's preview callback. The scanner's
 * result is then handed back with host.deliverResult under the original request code, and the
 * bridge answer is compared with BridgeHost.answer. Without the camera permission a rationale
 * dialog, the system request with code 33, and a settings popup that starts the app details screen
 * with code 35 come in that order. Torch switching and the parsing of SCAN_MODE and SCAN_FORMATS
 * extras are covered as well.
 */
package plugins.android.qrscanner;

import static com.fenlarel.wl.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import camera.CameraManager;
import camera.DecodeFormatParser;
import google.zxing.android.wl.WlCaptureActivity;
import plugins.android.BridgeHost;

import java.util.Arrays;
import java.util.EnumSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanPluginTest {

    /**
     * Granting CAMERA on the application's shadow lets the scan action start the scanner without
     * any permission dialog.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scanner screen on its surface, as the device creates it. */
    private static WlCaptureActivity openScanner(Intent intent) {
        // setup() runs create, start and resume, but no preview surface is created here, so
        // surfaceCreated is called by hand to open the camera.
        WlCaptureActivity scanner = Robolectric.buildActivity(WlCaptureActivity.class, intent).setup().get();
        SurfaceView preview = scanner.findViewById(com.fenlarel.kits.R.id.preview_view);
        SurfaceHolder holder = preview.getHolder();
        scanner.surfaceCreated(holder);
        return scanner;
    }

    /** A preview frame (NV21) showing a QR code of text. */
    private static byte[] frameWithCode(String text, Point size) throws Exception {
        // The code's side is three quarters of the shorter frame edge, e.g. 640x480 gives 360.
        int side = Math.min(size.x, size.y) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luma plane followed by interleaved chroma at half that size, e.g.
        // 640x480 needs 460800 bytes.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // 0x80 is neutral chroma; the luma bytes are overwritten below, leaving the chroma plane
        // grey.
        Arrays.fill(frame, (byte) 0x80);
        // Centres the code by splitting the leftover space evenly, e.g. (640-360)/2 = 140 on the
        // left and (480-360)/2 = 60 on top.
        int left = (size.x - side) / 2;
        int top = (size.y - side) / 2;
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && matrix.get(x - left, y - top);
                // Only the first width*height bytes, the luma plane, are written: 0 for dark
                // modules and 255 for light modules and the margin.
                frame[y * size.x + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    private static void showFrame(byte[] frame) {
        // Uses the camera the scanner opened through the shared CameraManager; the shadow delivers
        // the frame as a preview frame would be.
        Camera camera = CameraManager.get().getCamera();
        assertNotNull("camera open", camera);
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The latest activity started for a result; older entries of the record are dropped. */
    private static ShadowActivity.IntentForResult started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult latest = shadow.getNextStartedActivityForResult();
        // Each get call consumes one record, so the empty loop drains both the for-result and the
        // plain start records and a later call sees only newer starts.
        while (shadow.getNextStartedActivityForResult() != null || shadow.getNextStartedActivity() != null) {
            // drain
        }
        return latest;
    }

    @Test
    public void scanReturnsTheDecodedCodeToThePage() throws Exception {
        grantCamera();
        BridgeHost host = new BridgeHost();
        host.exec(BridgeHost.SCANNER, "scan", "scan1", "{}");

        // The intent and request code of this start are reused to open the scanner and to deliver
        // its result.
        ShadowActivity.IntentForResult started = started(host.activity);
        assertEquals(WlCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        WlCaptureActivity scanner = openScanner(started.intent);
        assertTrue(CameraManager.get().isOpen());

        // The frame is built at the camera's chosen preview size so its byte layout matches what
        // the preview callback carries.
        showFrame(frameWithCode("https://example.org/ticket/42", CameraManager.get().getPreviewSize()));
        assertTrue(waitFor(scanner::isFinishing));
        ShadowActivity shadowScanner = shadowOf(scanner);
        assertEquals(Activity.RESULT_OK, shadowScanner.getResultCode());
        Intent result = shadowScanner.getResultIntent();
        assertEquals("https://example.org/ticket/42", result.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", result.getStringExtra("SCAN_RESULT_FORMAT"));

        // Hands the scanner's result back under the original request code, which answers success
        // with the quoted decoded text.
        host.deliverResult(started.requestCode, Activity.RESULT_OK, result);
        assertTrue(waitFor(() -> BridgeHost.answer("scan1", true, JSONObject.quote("https://example.org/ticket/42")).equals(host.lastJs())));
    }

    @Test
    public void aScannerOpenedDirectlyShowsTheCode() throws Exception {
        grantCamera();
        // Opened without the bridge, so no caller waits for a result and the decoded text is shown
        // in contents_text_view instead.
        ActivityController<WlCaptureActivity> controller = Robolectric.buildActivity(WlCaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WlCaptureActivity.class)).setup();
        WlCaptureActivity scanner = controller.get();
        scanner.surfaceCreated(scanner.<SurfaceView>findViewById(com.fenlarel.kits.R.id.preview_view).getHolder());
        showFrame(frameWithCode("ticket 42", CameraManager.get().getPreviewSize()));
        TextView contents = scanner.findViewById(com.fenlarel.kits.R.id.contents_text_view);
        assertTrue(waitFor(() -> "ticket 42".contentEquals(contents.getText())));
        controller.pause(); // the camera is free for the next scan
    }

    @Test
    public void cancelledScanAnswersAnError() {
        grantCamera();
        BridgeHost host = new BridgeHost();
        host.exec(BridgeHost.SCANNER, "scan", "scan2", "{}");
        ShadowActivity.IntentForResult started = started(host.activity);

        WlCaptureActivity scanner = openScanner(started.intent);
        // The back key finishes the scanner with RESULT_CANCELED.
        scanner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

        // A cancelled result with no data answers failure with the scanner's cancel message.
        host.deliverResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> BridgeHost.answer("scan2", false, "\"二维码扫描取消\"").equals(host.lastJs())));
    }

    @Test
    public void deniedCameraOffersTheSettingsAndScansOnceGranted() {
        // No permission is granted here, so the scan action must go through the rationale and
        // request steps.
        BridgeHost host = new BridgeHost();
        host.exec(BridgeHost.SCANNER, "scan", "scan3", "{}");
        // The wait's result is ignored; the next line fails on a null dialog if none appeared.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // the rationale first, then the system request with code 33
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(host.activity.getMainLooper()).idle();
        started(host.activity); // the system's permission screen
        assertEquals(Manifest.permission.CAMERA, shadowOf(host.activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(33, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        // Nothing else has been started, so the scanner waits for the permission result.
        assertNull("no scanner without the permission", shadowOf(host.activity).peekNextStartedActivity());

        try {
            // -1 is PackageManager.PERMISSION_DENIED; the declared JSONException is rethrown as an
            // assertion failure because this test declares no throws.
            host.activityInterface.onRequestPermissionResult(33, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        shadowOf(host.activity.getMainLooper()).idle();
        // A denial puts a confirm popup on the activity; its OK starts the app details settings
        // for a result with code 35.
        assertTrue(host.activity.findViewById(com.fenlarel.kits.R.id.popup_confirm_ok).performClick());
        ShadowActivity.IntentForResult settings = started(host.activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(35, settings.requestCode);

        // granted in the settings: the scan starts on return
        grantCamera();
        // The settings screen returns RESULT_CANCELED here as it does in the error test, so what
        // decides the outcome is whether the permission is now held.
        host.deliverResult(35, Activity.RESULT_CANCELED, null);
        assertEquals(WlCaptureActivity.class.getName(),
                started(host.activity).intent.getComponent().getClassName());
    }

    /** A scan whose camera request the user refuses: the settings dialog is up. */
    private static BridgeHost refuseCamera(String callbackId) throws Exception {
        // Repeats the denied-camera steps up to the settings popup; throws Exception covers the
        // JSONException the permission result may throw.
        BridgeHost host = new BridgeHost();
        host.exec(BridgeHost.SCANNER, "scan", callbackId, "{}");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(host.activity.getMainLooper()).idle();
        started(host.activity);
        host.activityInterface.onRequestPermissionResult(33, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        shadowOf(host.activity.getMainLooper()).idle();
        return host;
    }

    @Test
    public void backFromTheSettingsWithoutTheCameraAnswersAnError() throws Exception {
        BridgeHost host = refuseCamera("scan5");
        assertTrue(host.activity.findViewById(com.fenlarel.kits.R.id.popup_confirm_ok).performClick());
        assertEquals(35, started(host.activity).requestCode);
        host.deliverResult(35, Activity.RESULT_CANCELED, null);
        // Returning from settings still without the permission answers failure with the denial
        // message.
        assertTrue(waitFor(() -> BridgeHost.answer("scan5", false, "\"相机权限被拒绝\"").equals(host.lastJs())));
    }

    @Test
    public void declinedSettingsDialogAnswersAnError() throws Exception {
        BridgeHost host = refuseCamera("scan6");
        // Declining the settings popup answers the same denial message.
        assertTrue(host.activity.findViewById(com.fenlarel.kits.R.id.popup_confirm_cancel).performClick());
        assertTrue(waitFor(() -> BridgeHost.answer("scan6", false, "\"相机权限被拒绝\"").equals(host.lastJs())));
    }

    @Test
    public void torchFollowsEachTapAndTheCloseButtonLeaves() {
        grantCamera();
        Intent intent = WlCaptureActivity.createIntent(RuntimeEnvironment.getApplication());
        WlCaptureActivity scanner = openScanner(intent);
        // Adds torch to the shadow camera's flash-mode-values so the torch can be switched on.
        Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();
        parameters.set("flash-mode-values", "off,torch");
        CameraManager.get().getCamera().setParameters(parameters);

        // Each tap on the light switch flips the torch, first from off to on and then back off.
        scanner.findViewById(com.fenlarel.kits.R.id.switch_light_mode).performClick();
        assertTrue("first tap lights the torch", CameraManager.get().isTorchOn());
        scanner.findViewById(com.fenlarel.kits.R.id.switch_light_mode).performClick();
        assertFalse(CameraManager.get().isTorchOn());

        // The close button finishes the scanner.
        scanner.findViewById(com.fenlarel.kits.R.id.back_view).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanIntentFormatsAreParsed() {
        Intent intent = new Intent();
        // An intent with neither extra gives null, which stands for no restriction on formats.
        assertNull("all formats by default", DecodeFormatParser.parseDecodeFormats(intent));
        // QR_CODE_MODE maps to QR_CODE alone.
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        assertEquals(EnumSet.of(BarcodeFormat.QR_CODE), DecodeFormatParser.parseDecodeFormats(intent));
        // Names are trimmed around the commas, so " CODE_128" still parses.
        intent.putExtra("SCAN_FORMATS", "EAN_13, CODE_128,NOPE");
        assertEquals("the explicit list wins, unknown names dropped",
                EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.CODE_128), DecodeFormatParser.parseDecodeFormats(intent));
    }
}
