/*
 * Hosts the app's web bridge page and decides, for each launching intent, which URL it loads or
 * whether it leaves. A quit extra sends the user to native login and finishes. Otherwise a linkUrl
 * extra or a custom-scheme deep link can set pendingUrl, and loadHomeUrl then opens that URL or
 * the configured home URL. Push-notification payloads in the intent are parsed and forwarded to
 * the push plugin whenever no quit was requested. pendingUrl and the created, urlLoaded and
 * timedOut flags are shared by onCreate, onNewIntent, onResume and onDestroy, and together they
 * decide when a load happens.
 */
package com.fenlarel.wl.app.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bridge.sdk.LOG;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.fenlarel.kits.api.ServiceProfile;

import java.util.Map;

import config.LocalStorageConfig;
import config.UrlConfig;

import build.BuildFlags;

import logging.AppLog;

import router.NativeLoginRouter;

import org.json.JSONObject;

import plugins.android.jpush.JPushPlugin;

import services.ServiceCenter;

import navigation.ActivityNavigator;
import util.StatusBarUtils;

public class MainBridgeActivity extends BaseBridgeActivity {

    /**
     * Boolean extra key; when it is true, handleIntent routes to native login and finishes instead
     * of loading a page.
     */
    public static final String EXTRA_BRIDGE_APP_QUIT = "BRIDGE_APP_QUIT";

    /**
     * URL picked by handleIntent for the next loadHomeUrl; null or empty means the home URL.
     */
    public String pendingUrl;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True from onCreate until the first onResume, so that resume can tell it directly follows
     * creation.
     */
    public boolean created = false;
    /**
     * Set by loadHomeUrl and cleared in onDestroy; onResume loads a page only while this is false.
     */
    public boolean urlLoaded = false;
    public boolean timedOut = false;

    /**
     * Posted 5000 ms after each loadHomeUrl; it only sets timedOut, and the early return makes
     * later firings do nothing.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (timedOut) {
                return;
            }
            timedOut = true;
        }
    };

    public static void launch(Context context, boolean appQuit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_BRIDGE_APP_QUIT, appQuit);
        launchIntent(context, bundle, null, 0, 0);
    }

    public static void launchIntent(Context context, Bundle bundle, Uri uri, int enterAnim, int exitAnim) {
        Intent intent = new Intent(context, MainBridgeActivity.class);
        if (uri != null) {
            intent.setData(uri);
        }

        // With CLEAR_TOP and SINGLE_TOP, activities above an existing instance are removed and
        // that instance gets the intent through onNewIntent, so no second bridge page is created.
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.addFlags(flags);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityNavigator.startWithAnimation(context, intent,
                enterAnim, exitAnim);
    }

    public final void handlePushNotificationOpen() {
        Intent intent = getIntent();
        String dataString = intent.getDataString();
        // The payload comes from the intent data, or from the "JMessageExtra" string extra when
        // the data is empty.
        if (TextUtils.isEmpty(dataString)
                && intent.getExtras() != null) {
            dataString = intent.getExtras().getString("JMessageExtra");
        }
        LOG.i("data-android",TAG+">>>> handlingPushNotificationOpen... dataString: " + dataString);
        if (dataString != null && dataString.length() > 0) {
            try {
                // Malformed payload text throws here or at parseObject, stops at that step and is
                // only logged, so the open is then not reported.
                JSONObject data = new JSONObject(dataString);
                String msg_id = data.optString("msg_id");
                byte rom_type = (byte) data.optInt("rom_type");
                String n_title = data.optString("n_title");
                String n_content = data.optString("n_content");
                String n_extras = data.optString("n_extras");

                JPushPlugin.openNotificationTitle = n_title;
                JPushPlugin.openNotificationAlert = n_content;
                Map<String, Object> extrasMap = JSON.parseObject(n_extras, Map.class);
                JPushPlugin.openNotificationExtras = extrasMap;
                JPushPlugin.transmitNotificationOpen(n_title, n_content, extrasMap);

                JPushInterface.reportNotificationOpened(this, msg_id, rom_type);
            } catch (Exception ignored) {
                LOG.e(TAG,"handling push notification open error");
            }
        }
    }

    public final void loadHomeUrl() {
        // Set before loading so that onResume does not start a second load.
        urlLoaded = true;
        String targetUrl;
        if (TextUtils.isEmpty(pendingUrl)) {
            targetUrl = UrlConfig.getHomeUrl();
        } else {
            targetUrl = pendingUrl;
        }
        LOG.i(TAG, "open url: " + targetUrl);
        loadUrl(targetUrl);
        // Each load posts a fresh timeout; onDestroy removes any that is still pending.
        mainHandler.postDelayed(timeoutRunnable, 5000L);
    }

    @Override
    public void loadConfig() {
        super.loadConfig();
        // local storage
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
    }

    public final void quitApp() {
        NativeLoginRouter.open(this);
        finish();
    }

    /**
     * Returns true only after a quit; otherwise it returns false, having at most set pendingUrl
     * for the caller to load.
     */
    public final boolean handleIntent() {
        Intent intent = getIntent();
        boolean notHandled = true;

        // app quit
        boolean appQuit = intent.getBooleanExtra(EXTRA_BRIDGE_APP_QUIT, false);
        if (appQuit) {
            // Removing the extra keeps this same intent from causing a second quit if it is
            // handled again.
            intent.removeExtra(EXTRA_BRIDGE_APP_QUIT);
            quitApp();
            return true;
        }

        // push notification
        handlePushNotificationOpen();

        // A non-empty linkUrl extra takes priority over any deep link and is removed so that it is
        // used only once.
        String linkUrl = intent.getStringExtra("linkUrl");
        if (linkUrl != null && linkUrl.length() > 0) {
            intent.removeExtra("linkUrl");
            pendingUrl = linkUrl;
            notHandled = false;
        }

        if (notHandled) {
            String dataString = intent.getDataString();
            AppLog.log(TAG+">>>> onIntent... dataString: " + dataString);
            // handling url
            if (dataString != null && dataString.startsWith("wkfscheme://com.fenlarel.app/openlink")) {
                // skip the openlink prefix and the separator after it
                dataString = dataString.length() > 33 ? dataString.substring(33) : "";
                String routeUrl = null;
                if (!TextUtils.isEmpty(dataString)) {
                    final String urlKeyStr = "url_key=";
                    // Everything after the first "url_key=" becomes the route, including any later
                    // parameters: "...url_key=<base>/a?x=1" gives "<base>/a?x=1"; without the key,
                    // routeUrl stays null and nothing is set.
                    int keyIdx = dataString.indexOf(urlKeyStr);
                    AppLog.log(TAG+">>>> onIntent > urlKeyIndex: " + keyIdx);
                    if (keyIdx != -1) {
                        routeUrl = dataString.substring(keyIdx + urlKeyStr.length());
                    }
                }
                AppLog.log(TAG+">>>> onIntent > routeUrl: " + routeUrl);
                // only the app's own H5 pages open from a link that another app can fire
                if (!TextUtils.isEmpty(routeUrl) && routeUrl.startsWith(UrlConfig.getBaseUrl() + "/")) {
                    pendingUrl = routeUrl;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuildFlags.jsBridgeReady = true;
        ServiceProfile.agreePrivacyPolicy();
        // set status bar
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        created = true;

        ServiceCenter.INSTANCE.attach(this);

        // After recreation from saved state the intent is not handled again, so the new instance's
        // null pendingUrl makes loadHomeUrl open the home URL.
        if (savedInstanceState == null) {
            // A quit returns here, so no page loads in an activity that is already finishing.
            if (handleIntent()) {
                return;
            }
        }
        loadHomeUrl();
    }

    @Override
    public void onDestroy() {
        urlLoaded = false;
        // Removing the callback keeps the timeout from firing after destruction; all three flags
        // go back to their initial values.
        mainHandler.removeCallbacks(timeoutRunnable);
        timedOut = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // register new intent on activity
        setIntent(intent);
        // handling intent; a link that comes now loads at once, as the page is already up
        pendingUrl = null;
        // Clearing pendingUrl first means an intent without a new link leaves the current page as
        // it is, instead of reopening the last link.
        if (!handleIntent() && !TextUtils.isEmpty(pendingUrl)) {
            loadHomeUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation only clears created and returns early if onCreate loaded
        // nothing (the quit path); later resumes load only when urlLoaded is false.
        boolean justCreated = created;
        if (justCreated) {
            created = false;
        }
        if (!urlLoaded && justCreated) {
            return;
        }
        if (!urlLoaded) {
            loadHomeUrl();
        }
    }
}
