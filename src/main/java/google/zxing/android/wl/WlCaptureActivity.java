/*
 * Runs a full-screen barcode scanning screen that locks its orientation, overlays a close button,
 * a viewfinder and a torch switch, and hands camera frames to a CaptureHandler for decoding. The
 * camera opens only through initCamera, which is reached from surfaceCreated, onResume, the
 * permission result or the return from app settings, and needs both a live surface (hasSurface)
 * and the camera permission; without permission it starts the permission flow instead. Decoded
 * results come back through handleDecode, where sourceType, set by readIntentExtras, chooses
 * between returning an intent to the caller, bulk-mode toasts or showing the result on screen.
 * onPause quits the handler and closes the camera, so the next resume or surface creation has to
 * open it again.
 */
package google.zxing.android.wl;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenlarel.kits.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import font.IconFont;

import google.zxing.android.ViewfinderView;

import scan.BeepManager;
import scan.DialogClickListener;
import scan.SourceType;
import scan.InactivityTimer;

import dialog.DialogUtil;
import callback.CancelCallback;
import callback.ConfirmCallback;
import storage.KeyValueStore;
import resource.ResourceHelper;
import popup.PopupFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;

import camera.CameraManager;
import camera.CaptureHandler;
import camera.DecodeFormatParser;

import result.ResultHandler;

public final class WlCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static final String TAG = "WLCAMERA-" + WlCaptureActivity.class.getSimpleName();
    /**
     * Pause before the next scan in bulk mode, passed to restartPreviewDelayed after the toast in
     * handleDecode.
     */
    public static final long BULK_MODE_DELAY_MS = 1000L;
    public static final int REQUEST_CAMERA_PERMISSION = 0x01;
    /**
     * Request code for the system app-details settings screen; onActivityResult uses it to recheck
     * the camera permission when the user comes back.
     */
    public static final int REQUEST_APP_SETTINGS = 0x64;
    public static final long NO_DELAY_MS = 0L;
    /**
     * Only these metadata kinds are collected by showResultContents; other entries in a result's
     * metadata map are skipped.
     */
    public static final Collection<ResultMetadataType> DISPLAYED_METADATA_TYPES =
            EnumSet.of(ResultMetadataType.ISSUE_NUMBER,
                    ResultMetadataType.SUGGESTED_PRICE,
                    ResultMetadataType.ERROR_CORRECTION_LEVEL,
                    ResultMetadataType.POSSIBLE_COUNTRY);

    public CameraManager cameraManager;
    public CaptureHandler captureHandler;
    /**
     * Result that arrived while captureHandler was null; sendDecodeResult holds it here and
     * forwards it once a handler exists.
     */
    public Result pendingResult;
    public WlViewfinderView viewfinderView;
    public TextView statusView;
    /**
     * True between surfaceCreated and surfaceDestroyed; the camera is only opened on an existing
     * surface, and onPause/onResume use it to decide whether the surface callback must be
     * registered or removed.
     */
    public boolean hasSurface;
    public Collection<BarcodeFormat> decodeFormats;
    public String characterSet;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public SurfaceHolder surfaceHolder;


    /**
     * Set by readIntentExtras; decides in handleDecode, sendResultToCaller and onKeyDown where a
     * result goes and what the back key does.
     */
    public SourceType sourceType;
    public String productSearchUrl;//只有条码
    /**
     * Non-null while a result is being shown; onKeyDown uses it to turn back into a preview
     * restart, and resetStatusViews clears it.
     */
    public Result scanResult;//结果
    public View topView;
    public View bottomView;
    /**
     * Pixel height of the system status bar, read before initTopView so the top bar can be pushed
     * below it.
     */
    public int statusBarHeight;
    public View lightModeSwitch;

    /**
     * The "from"="app" extra makes readIntentExtras treat the launch as NATIVE_APP_INTENT, so
     * results are returned to the caller; NEW_TASK is added because starting an activity from a
     * non-Activity context requires it.
     */
    public static Intent createIntent(Context from) {
        Intent intent = new Intent(from, WlCaptureActivity.class);
        intent.putExtra("from", "app");
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 启动二维码界面
     *
     * @param from
     * @param requestCode
     */
    public static void start(Context from, int requestCode) {
        // A negative requestCode, or a non-Activity context, falls back to a plain start with no
        // result delivered; e.g. start(activity, 5) uses startActivityForResult, while
        // start(activity, -1) uses startActivity.
        Intent intent = createIntent(from);
        if (from instanceof Activity && requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The order matters: the status bar height is needed by initTopView, statusView from
        // initBottomView is written by readIntentExtras and resetStatusViews, bottomView must
        // exist before the viewfinder callback moves it, and CameraManager must be initialised
        // before initViewfinder hands it to the viewfinder.
        super.onCreate(icicle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wlcapture);
        statusBarHeight = getStatusBarHeight();
        initTopView();
        initBottomView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        CameraManager.init(getApplicationContext());
        cameraManager = CameraManager.get();
        initViewfinder();
        readIntentExtras(getIntent());
        captureHandler = null;
        scanResult = null;
        // Locks the screen to the orientation the device is held in at launch, as computed by
        // getDisplayOrientation, so the preview does not rotate during the scan.
        setRequestedOrientation(getDisplayOrientation());
        resetStatusViews();
        beepManager.updatePrefs();
        inactivityTimer.start();
        SurfaceView preview = findViewById(R.id.preview_view);
        surfaceHolder = preview.getHolder();
        if (hasSurface) {
            // The surface already exists, so surfaceCreated() won't be called; init the camera here.
            initCamera(surfaceHolder, hasCameraPermission());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }
    }

    public final void initTopView() {
        topView = findViewById(R.id.top_view);
        findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView back = findViewById(R.id.back);
        back.setTypeface(IconFont.instance.getTypeface());
        back.setText(R.string.iconfont_close);
        // The top bar is shifted down by the status bar height; with a 72px status bar its top
        // margin becomes 72px.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = statusBarHeight;
        }
    }

    public final void initViewfinder() {
        //设置viewfinder
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        viewfinderView.setOnViewfinderViewCallback(new ViewfinderView.ViewfinderCallback() {
            @Override
            public void onViewfinderReady(Rect rect) {
                // Places the bottom panel below the scanning frame by the dp_30 dimension: with
                // rect.bottom at 900px and dp_30 resolving to 90px, its top margin becomes 990px.
                if (rect != null) { //调整bottomview的位置
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                    marginLayoutParams.topMargin = rect.bottom + getResources().getDimensionPixelSize(R.dimen.dp_30);
                    bottomView.setLayoutParams(marginLayoutParams);
                }
            }
        });
    }

    public final void initBottomView() {
        bottomView = findViewById(R.id.bottom_view);
        statusView = findViewById(R.id.status_view);
        lightModeSwitch = findViewById(R.id.switch_light_mode);

        TextView lightModeIcon = findViewById(R.id.switch_light_mode_icon);
        lightModeIcon.setTypeface(IconFont.instance.getTypeface());
        lightModeIcon.setText(R.string.iconfont_light);

        lightModeSwitch.setOnClickListener(new View.OnClickListener() {
            // Torch state lives only in this listener and starts off; each click flips it and
            // passes the new value to setTorch.
            public boolean lightOn = false;

            @Override
            public void onClick(View v) {
                lightOn = !lightOn;
                cameraManager.setTorch(lightOn);
            }
        });

    }

    /********************************************************* 相机权限相关 开始 *********************************************************/

    public final void requestCameraPermissionIfNeeded() {
        // A stored flag under the permission name records whether the camera permission was ever
        // requested; once set, the system dialog is shown straight away, otherwise an explanatory
        // popup comes first.
        boolean requestedBefore = KeyValueStore.getInstance().getBoolean(Manifest.permission.CAMERA, false);
        if (requestedBefore) {
            KeyValueStore.getInstance().putBoolean(Manifest.permission.CAMERA, true);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            //申请相机权限
            Resources resources = ResourceHelper.getResources(this);
            String title = resources.getString(R.string.apply_permission);
            String content = resources.getString(R.string.camera_permission_content);
            String cancel = resources.getString(R.string.agree_text);//取消的，是同意的按钮
            String ok = resources.getString(R.string.refuse_text);//确认的，是拒绝的按钮
            // The popup can't be closed by back or an outside touch, so the user has to choose:
            // the confirm callback goes to requestCameraPermission, the cancel callback to the
            // denied dialog.
            new PopupFactory.PopupBuilder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(false).asConfirm(title, content, ok, cancel, "#0F8EE9", new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            requestCameraPermission();
                        }
                    }, new CancelCallback() {
                        @Override
                        public void onCancel() {
                            onPermissionDenied();
                        }
                    }, false)
                    .show();
        }
    }

    private void requestCameraPermission() {
        // Marks the permission as requested before asking, so later calls to
        // requestCameraPermissionIfNeeded skip the explanatory popup; the answer comes back in
        // onRequestPermissionsResult.
        KeyValueStore.getInstance().putBoolean(Manifest.permission.CAMERA, true);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    public final boolean hasCameraPermission() {
        // Before Android 6.0 (API 23) permissions are granted at install time, so no runtime check
        // is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean shouldShowPermissionRationale(String... permissions) {
        // Returns true as soon as any one permission needs a rationale; an empty argument list
        // gives false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    public final void showPermissionDeniedDialog() {
        // Confirm leads to the app settings screen, whose return is handled in onActivityResult;
        // cancel closes the scanner.
        DialogUtil.showPermissionDialog(this, "",
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        openAppSettings();
                    }
                },
                new CancelCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    public final boolean allGranted(int... grantResults) {
        // An empty array, which the system passes when the request is interrupted, counts as not
        // granted, as does any single denied entry.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // On grant the camera is opened right away on the saved holder; on denial the settings
            // dialog is offered.
            if (allGranted(grantResults)) {
                initCamera(surfaceHolder, true);
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_SETTINGS) {
            // Back from settings the permission is checked again: if granted the camera opens,
            // otherwise initCamera restarts the request, now without the popup because the flag is
            // already stored.
            initCamera(surfaceHolder, hasCameraPermission());
        }
    }

    private void onPermissionDenied() {
        showPermissionDeniedDialog();
    }

    /********************************************************* 相机权限相关 结束 *********************************************************/

    public final int getDisplayOrientation() {
        // Maps the current display rotation to a fixed orientation: landscape at ROTATION_0 or 90
        // gives LANDSCAPE, otherwise REVERSE_LANDSCAPE; portrait at ROTATION_0 or 270 gives
        // PORTRAIT, otherwise REVERSE_PORTRAIT, so a portrait configuration at ROTATION_180 locks
        // to REVERSE_PORTRAIT.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        }
    }


    @Override
    public void onDestroy() {
        CameraManager.active = false;
        inactivityTimer.shutdown();
        // Dismisses any permission dialog still showing so it does not outlive the activity.
        DialogUtil.dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An external caller gets RESULT_CANCELED; in standalone use with a result on
                // screen, back returns to scanning instead of leaving; every other case falls
                // through to the default handling.
                if (sourceType == SourceType.NATIVE_APP_INTENT) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return true;
                } else if ((sourceType == SourceType.NONE ||
                        sourceType == SourceType.ZXING_LINK) && scanResult != null) {
                    restartPreviewDelayed(NO_DELAY_MS);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause closes the camera: reopen it on a surface that survived, else wait for surfaceCreated.
        inactivityTimer.onActivity();
        beepManager.updatePrefs();
        // With a surface but no permission nothing opens here; the permission flow runs through
        // its own callbacks.
        if (hasSurface && hasCameraPermission()) {
            initCamera(surfaceHolder, true);
        } else if (!hasSurface) {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // The handler is quit before the camera driver closes and set to null, so initCamera
        // builds a new one on resume and sendMessageToHandler stops posting to it.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.pause();
        beepManager.close();
        cameraManager.stopPreview();
        // The callback is removed only when no surface exists, pairing with the addCallback that
        // onResume makes in the same state.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        cameraManager.setLightMode(CameraManager.LIGHT_OFF);
        cameraManager.closeDriver();
        super.onPause();
    }

    /************************************************************* 生命周期部分 结束 *********************************************************************************/

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated callback from opening the camera twice; initCamera also
        // returns early if the camera is already open.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder, hasCameraPermission());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a surface that is gone.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    /**
     * Null until initCamera has opened the camera, and again after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }


    /**
     * 用于传输结果
     *
     * @param rawResult     结果
     * @param barcode       二维码
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // fromLiveScan is true only when a barcode bitmap came with the result. NATIVE_APP_INTENT
        // and PRODUCT_SEARCH_LINK send the result back without a ResultHandler; NONE with bulk
        // mode and a live scan only toasts the text and rescans after BULK_MODE_DELAY_MS,
        // otherwise the result is shown. Any other source type only records scanResult.
        inactivityTimer.onActivity();
        scanResult = rawResult;
        boolean fromLiveScan = (barcode != null);
        switch (sourceType) {
            case NATIVE_APP_INTENT:
            case PRODUCT_SEARCH_LINK:
                sendResultToCaller(rawResult, null, barcode);
                break;
            case NONE:
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                if (fromLiveScan && prefs.getBoolean("preferences_bulk_mode", false)) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.zxing_msg_bulk_mode_scanned) + " (" + rawResult.getText() + ')', Toast.LENGTH_SHORT).show();
                    restartPreviewDelayed(BULK_MODE_DELAY_MS);
                } else {
                    showResultContents(rawResult, new ResultHandler(this, rawResult), barcode);
                }
                break;
        }
    }

    /**
     * 处理结果
     *
     * @param rawResult      原始结果
     * @param resultHandler  处理结果
     * @param barcode        二维码
     */
    public final void showResultContents(Result rawResult, ResultHandler resultHandler, Bitmap barcode) {
        // With auto-open enabled and a default action available, that action runs at once and
        // nothing is displayed.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (resultHandler.getDefaultButtonId() != null && prefs.getBoolean("preferences_auto_open_web", false)) {
            resultHandler.handleButtonPress(resultHandler.getDefaultButtonId());
            return;
        }
        statusView.setVisibility(View.GONE);
        viewfinderView.setVisibility(View.GONE);
        ImageView barcodeImageView = findViewById(R.id.barcode_image_view);
        // Without a bitmap the launcher icon is shown in the barcode image slot.
        if (barcode == null) {//没找到条码
            barcodeImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.launcher_icon));
        } else {
            barcodeImageView.setImageBitmap(barcode);
        }
        Map<ResultMetadataType, Object> metadata = rawResult.getResultMetadata();
        if (metadata != null) {
            // Joins the values of DISPLAYED_METADATA_TYPES entries one per line and then drops the
            // final newline; with no matching entry the builder stays empty.
            StringBuilder metadataText = new StringBuilder(20);
            for (Map.Entry<ResultMetadataType, Object> entry : metadata.entrySet()) {
                if (DISPLAYED_METADATA_TYPES.contains(entry.getKey())) {
                    metadataText.append(entry.getValue()).append('\n');
                }
            }
            if (metadataText.length() > 0) {
                metadataText.setLength(metadataText.length() - 1);
            }
        }
        CharSequence displayContents = resultHandler.getDisplayContents();
        TextView contentsTextView = findViewById(R.id.contents_text_view);
        contentsTextView.setText(displayContents);
        // Font size drops 1sp for every 4 characters from 32sp down to a floor of 22sp: 20
        // characters give 32 - 5 = 27sp, while 40 or more give 22sp.
        contentsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Math.max(22, 32 - displayContents.length() / 4));
        TextView supplementTextView = findViewById(R.id.contents_supplement_text_view);
        // The supplement line is emptied and its click listener removed so nothing from an earlier
        // result remains.
        supplementTextView.setText("");
        supplementTextView.setOnClickListener(null);
    }

    /**
     * 传输文
     *
     * @param rawResult     原数据
     * @param resultHandler 结果数据
     * @param barcode       二维码
     */
    public final void sendResultToCaller(Result rawResult, ResultHandler resultHandler, Bitmap barcode) {
        // RESULT_DISPLAY_DURATION_MS from the launching intent delays the handler message; missing
        // or 0 sends it at once.
        long resultDuration = 0L;
        if (getIntent() != null) {
            resultDuration = getIntent().getLongExtra("RESULT_DISPLAY_DURATION_MS", 0L);
        }
        switch (sourceType) {
            case NATIVE_APP_INTENT:
                // The reply intent reuses the launching action and carries the text, the format
                // name and, only when non-null and non-empty, the raw bytes; it is posted to the
                // handler as RETURN_SCAN_RESULT rather than returned here.
                Intent intent = new Intent(getIntent().getAction());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", rawResult.toString());
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
                byte[] rawBytes = rawResult.getRawBytes();
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                sendMessageToHandler(CaptureHandler.RETURN_SCAN_RESULT, intent, resultDuration);
                break;
            case PRODUCT_SEARCH_LINK:
                // The reply URL keeps everything before the last "/scan" and appends the query:
                // a/products/scan with contents 123 becomes a/products?q=123&source=zxing.
                int end = productSearchUrl.lastIndexOf("/scan");
                String replyURL = productSearchUrl.substring(0, end) + "?q=" +
                        resultHandler.getDisplayContents() + "&source=zxing";
                sendMessageToHandler(CaptureHandler.LAUNCH_PRODUCT_QUERY, replyURL, resultDuration);
                break;
        }
    }

    /**
     * 将信息发送给handler
     *
     * @param what         用于标识message的信息
     * @param obj          内容
     * @param delayMillis  延时发送
     */
    public final void sendMessageToHandler(int what, Object obj, long delayMillis) {
        // With no handler (camera not yet open or activity paused) the message is dropped; a
        // positive delay uses sendMessageDelayed, zero or negative sends immediately.
        if (captureHandler != null) {
            Message message = Message.obtain(captureHandler, what, obj);
            if (delayMillis > 0L) {
                captureHandler.sendMessageDelayed(message, delayMillis);
            } else {
                captureHandler.sendMessage(message);
            }
        }
    }

    /**
     * 处理结果
     *
     * @param barcode       进行识别的二维码
     * @param result        二维码的结果
     */
    public final void sendDecodeResult(Bitmap barcode, Result result) {
        // Without a handler the result is held in pendingResult, replacing anything stored before,
        // null included. With a handler, a non-null result replaces the held one, the held result
        // is sent as DECODE_SUCCEEDED and the slot is emptied; initCamera calls this with nulls to
        // flush a result that arrived before the handler existed.
        if (captureHandler == null) {
            pendingResult = result;
        } else {
            if (result != null) {
                pendingResult = result;
            }
            if (pendingResult != null) {
                Message message = Message.obtain(captureHandler, CaptureHandler.DECODE_SUCCEEDED, pendingResult);
                captureHandler.sendMessage(message);
            }
            pendingResult = null;
        }
    }

    public final void showCameraErrorDialog() {
        // Shown when opening the camera fails; the same listener type handles both the OK button
        // and cancelling the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.zxing_app_name));
        builder.setMessage(getString(R.string.zxing_msg_camera_framework_bug));
        builder.setPositiveButton(R.string.zxing_button_ok, new DialogClickListener(this));
        builder.setOnCancelListener(new DialogClickListener(this));
        builder.show();
    }

    /**
     * 将状态信息清除
     */
    public final void resetStatusViews() {
        // Clearing scanResult here returns the back key to its default behaviour in standalone
        // mode.
        lightModeSwitch.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        viewfinderView.setVisibility(View.VISIBLE);
        scanResult = null;
    }

    public void restartPreviewDelayed(long delayMillis) {
        // The views are reset right away even when no handler exists; the RESTART_PREVIEW message,
        // when posted, follows after delayMillis.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(CaptureHandler.RESTART_PREVIEW, delayMillis);
        }
        resetStatusViews();
    }

    public WlViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void refreshViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    public final void readIntentExtras(Intent intent) {
        // All four values are reset first so a later call keeps nothing from a previous intent.
        sourceType = SourceType.NONE;
        productSearchUrl = null;
        decodeFormats = null;
        characterSet = null;
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getStringExtra("from");
            // Either the SCAN action or the from=app extra set by createIntent marks the launch as
            // NATIVE_APP_INTENT; only then are decode formats parsed and a prompt put into
            // statusView, which must already exist from initBottomView. The character set is read
            // for any non-null intent.
            if ("com.google.zxing.android.SCAN".equals(action) || "app".equals(type)) {
                sourceType = SourceType.NATIVE_APP_INTENT;
                decodeFormats = DecodeFormatParser.parseDecodeFormats(intent);
                String promptMessage = intent.getStringExtra("PROMPT_MESSAGE");
                if (promptMessage != null) {
                    statusView.setText(promptMessage);
                }
            }
            characterSet = intent.getStringExtra("CHARACTER_SET");
        }
    }

    public final void initCamera(SurfaceHolder surfaceHolder, boolean allowPermission) {
        // When allowPermission is false the user is sent into the permission flow and nothing is
        // opened.
        if (allowPermission) {
            DialogUtil.dismissDialog();
            if (surfaceHolder == null) {
                throw new IllegalStateException("No SurfaceHolder provided");
            }
            // Returning early when already open lets surfaceCreated, onResume, the permission
            // result and the settings return all call this without opening the camera twice.
            if (cameraManager.isOpen()) {
                return;
            }
            try {
                cameraManager.openDriver(surfaceHolder);
                // The handler is built once per open session with the formats and character set
                // from readIntentExtras; sendDecodeResult(null, null) then forwards any result
                // held while no handler existed.
                if (captureHandler == null) {
                    captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
                }
                sendDecodeResult(null, null);
            } catch (IOException | RuntimeException e) {
                showCameraErrorDialog();
            }
        } else {
            requestCameraPermissionIfNeeded();
        }
    }

    /**
     * 获取状态栏高度
     * @return
     */
    public final int getStatusBarHeight() {
        // Reads the framework's status_bar_height dimension from the system resources, in pixels
        // for the current density.
        Resources resources = Resources.getSystem();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height","dimen","android"));
    }

}
