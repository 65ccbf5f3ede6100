/*
 * Scans a QR code for web content, asking for the camera permission first when it is missing.
 * execute stores the CallbackContext and, on the activity's UI thread, either starts the scan
 * intent with code 34 or requests permission with code 33. A denied request leads to a settings
 * dialog whose return comes back with code 35. onRequestPermissionResult and onActivityResult
 * route these codes back into scanAction or answer the stored callback with an error. initialize
 * must run before execute, since execute uses the activity it caches.
 */
package plugins.android.qrscanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import bridge.sdk.ActivityInterface;
import bridge.sdk.BridgeWebView;
import bridge.sdk.CallbackContext;
import bridge.sdk.LOG;
import bridge.sdk.PermissionHelper;
import bridge.sdk.Plugin;

import com.fenlarel.kits.Platform;
import com.fenlarel.wl.app.R;

import permission.PermissionUtils;

import java.util.Arrays;

import resource.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Q扫码插件
 */
public class QRScannerPlugin2 extends Plugin {

    private static final String TAG = "BRIDGE-" + QRScannerPlugin2.class.getSimpleName();
    /**
     * Three request codes keep the permission request, the scan result and the return from
     * settings apart in the two result handlers.
     */
    private static final int CODE_REQUEST_CAMERA = 33;
    private static final int CODE_REQUEST_RESULT = 34;
    private static final int CODE_REQUEST_RESULT_FOR_PREM = 35;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /* 当前Activity */
    private Activity activity;

    /* 当前回调对象 */
    private CallbackContext callbackContext;

    private void scanAction() {
        Intent intent = Platform.getScanIntent(getActivity());
        // Passing this plugin routes the scanner result back to its onActivityResult with code
        // 34.
        bridgeActivity.startActivityForResult(this, intent, CODE_REQUEST_RESULT);
    }

    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) throws JSONException {

        // The field is overwritten on every call, so a scan started earlier reports to the most
        // recent caller's callback.
        this.callbackContext = callbackContext;
        if ("scan".equals(action)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 动态检测权限
                    if (!PermissionUtils.hasPermissions(QRScannerPlugin2.this, PERMISSIONS)) {
                        LOG.d(TAG, "[android.permission.CAMERA] Permission Denied!");
                        requestPermissions(CODE_REQUEST_CAMERA);
                    } else {
                        LOG.d(TAG, "[android.permission.CAMERA] Permission Granted!");
                        scanAction();
                    }
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void initialize(ActivityInterface bridgeActivity, BridgeWebView webView) {
        super.initialize(bridgeActivity, webView);
        LOG.v(TAG, "initialize()");
        // Cached here because execute posts its permission check through this activity's
        // runOnUiThread.
        this.activity = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CODE_REQUEST_RESULT) {
            // Any result other than RESULT_OK, including backing out of the scanner, is reported
            // as a cancelled scan.
            if (resultCode == Activity.RESULT_OK) {
                // 获取扫描结果
                String scanResult = intent.getStringExtra("SCAN_RESULT");
                LOG.i(TAG, "二维码扫描结果: " + scanResult);
                // 返回结果给JavaScript
                if (callbackContext != null) {
                    callbackContext.success(scanResult);
                }
            } else {
                LOG.i(TAG, "二维码扫描取消");
                if (callbackContext != null) {
                    callbackContext.error("二维码扫描取消");
                }
            }
        } else if (requestCode == CODE_REQUEST_RESULT_FOR_PREM) {
            // After returning from settings, the scan starts only if the camera permission is now
            // granted. Otherwise the callback gets an error.
            if (PermissionUtils.hasPermissions(this, PERMISSIONS)) {
                PermissionUtils.clearRequestState();
                scanAction();
            } else if (callbackContext != null) {
                callbackContext.error("相机权限被拒绝");
            }
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        // Other request codes are ignored; code 33 comes only from the permission request made in
        // execute.
        if (CODE_REQUEST_CAMERA == requestCode) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                PermissionUtils.clearRequestState();
                scanAction();
            } else {
                LOG.w(TAG, Arrays.toString(permissions) + " Permission Denied!");
                // Opening settings with code 35 makes its return arrive in onActivityResult rather
                // than here; declining the dialog answers the scan with an error.
                PermissionUtils.showDialog(this, CODE_REQUEST_RESULT_FOR_PREM, "", null,
                        () -> callbackContext.error("相机权限被拒绝"));
            }
        }
    }

    @Override
    public void requestPermissions(int requestCode) {
        // The explanation text is loaded from the camera_permission_content string resource and
        // passed to PermissionHelper with PERMISSIONS and the request code.
        String content = ResourceHelper.from(getContext()).getString(R.string.camera_permission_content);
        PermissionHelper.requestPermissionDialog(this, content, requestCode, PERMISSIONS);
    }
}
