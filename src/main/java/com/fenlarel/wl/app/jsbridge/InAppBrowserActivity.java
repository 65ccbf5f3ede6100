/*
 * Browser screen built on the bridge activity. It reads a URL and display options from the
 * launching intent and lays out a title bar, progress holder and optional watermark around the web
 * view. It can also pass a login token found in a finished page URL to the app as an event.
 * parseIntent runs first in both onCreate and onNewIntent, and may finish the activity instead.
 * setContentView nests any view it gets inside the binding's holder, so binding must be inflated
 * before anything calls it. Title bar buttons act through the web engine, and page events are
 * handled in onMessage before the shared handling.
 */
package com.fenlarel.wl.app.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import bridge.sdk.LOG;

import eventbus.EventBusUtils;

import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.events.login.SSOLoginEvent;
import com.fenlarel.kits.utils.swipeback.util.SwipeBackLayout;
import com.fenlarel.kits.widgets.webview.WebViewTitleBar;
import com.fenlarel.wl.app.databinding.ActivityInappWebBinding;
import com.fenlarel.wl.app.main.WaterMarkView;
import com.fenlarel.wl.app.utils.Options;

import config.LocalStorageConfig;

import common.RequestSigner;
import helper.UrlChecks;

import appconfig.AppInitializer;

import intent.IntentUtils;

import storage.KeyValueStore;

import swipeback.SwipeBackHelper;
import swipeback.SwipeBackHost;
import swipeback.SwipeBackUtils;

import theme.ThemeManager;

import navigation.ActivityNavigator;
import util.StatusBarUtils;

public class InAppBrowserActivity extends BaseBridgeActivity implements SwipeBackHost {
    public Options options;

    public boolean isSso;
    public String url;
    public Context localeContext;
    public SwipeBackHelper swipeBackHelper;
    public int statusBarHeight;
    public ActivityInappWebBinding binding;

    public static void start(Context context, Bundle bundle) {
        startWithRequestCode(context, bundle, -1);
    }

    public static void startWithRequestCode(Context context, Bundle bundle, int requestCode) {
        Intent starter = new Intent(context, InAppBrowserActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        ActivityNavigator.startActivity(context, starter, requestCode);
    }

    @Override
    public void setSwipeBackEnabled(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void scrollToFinishActivity() {
        SwipeBackUtils.convertToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Falls back to the swipe-back helper when the activity's own view tree has no match; the
        // cast to T is unchecked.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return (T) v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before parseIntent, so onPostCreate and findViewById have it even
        // when the intent asks to finish.
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
        StatusBarUtils.setStatusBarColor(getWindow(), 0);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // True means the activity is finishing: the rest of setup is skipped and binding is never
        // inflated.
        if (parseIntent(getIntent())) {
            return;
        }
        binding = ActivityInappWebBinding.inflate(getLayoutInflater());
        applyTitleBarOptions();
        // Must follow the inflate, because loadUrl writes the progress bar padding into binding.
        loadUrl(url);
        String water = KeyValueStore.of("login").getString("WaterMarkValue");
        // A non-empty stored value becomes the watermark text; an empty one leaves the view as the
        // layout set it.
        if (water.length() > 0) {
            WaterMarkView waterMark = binding.waterMark;
            waterMark.setVisibility(View.VISIBLE);
            waterMark.setDefaultParams(water);
        }
    }

    @Override
    public void initViewFinished() {
        super.initViewFinished();
        // For SSO launches, cookies are cleared once the view is ready, so the login page starts
        // with no stored cookies.
        if (isSso) {
            if (appView != null) {
                appView.getCookieManager().clearCookies();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log("onConfigurationChanged orientation:" + newConfig.orientation);
    }

    @Override
    public void setContentView(View view) {
        LOG.d(TAG, "setContentView() the activity");
        // A view can have only one parent, so it is detached from any current one before it is
        // added to the holder.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        binding.holder.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.titleBar.setOnTitleBarClickListener(titleBarListener);
        applyTheme(ThemeManager.getInstance().getTheme());
        // The binding root, not the view passed in, becomes the activity's content.
        super.setContentView(binding.getRoot());
    }

    @Override
    public void loadConfig() {
        super.loadConfig();
        // After the base config loads, local storage is replaced with the shared config value.
        preferences.setLocalStorage(LocalStorageConfig.getInstance().getLocalStorage());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // With a title bar the progress bar sits at the top; without one it is pushed down by the
        // status bar height measured in onCreate.
        int paddingTop =  options.showTitleBar ?  0: statusBarHeight;
        binding.holder.setProgressbarPaddingTop(paddingTop);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackHelper != null) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shared session and cache state are released after the base teardown each time this
        // screen is destroyed.
        session.SessionCleaner.INSTANCE.release();
        cache.CacheCleaner.INSTANCE.clear();
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Rules for data: "onReceivedTitle" needs non-null data, and "onProgressChanged" needs an
        // Integer, because both are used without checks.
        switch (id) {
            case "onReceivedTitle":
                binding.titleBar.updateTitle(data.toString());
                break;
            case "onProgressChanged":
                binding.holder.updateProgress((Integer) data);
                break;
            case "onPageFinished":
                if (data != null) {
                    String pageUrl = data.toString();
                    // Swipe-back is turned off when a finished page matches the login path that
                    // carries an authorization parameter.
                    if (UrlChecks.isValid(pageUrl) && pageUrl.contains(".tenant.example/lifetime-h5/#/login?authorization=")) {
                        this.setSwipeBackEnabled(false);
                    }
                    // When no SSO event is posted, a finished page with a URL returns null here.
                    // Only after an event is posted does it go on to the shared handler.
                    if (!handleSsoRedirect(pageUrl)) {
                        return null;
                    }
                }
                break;
            default:
        }
        return super.onMessage(id, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new intent's options are read again. If it asks to finish, or gives no URL, the
        // current page stays.
        if (!parseIntent(intent) && !TextUtils.isEmpty(url)) {
            applyTitleBarOptions();
            loadUrl(url);
        }
    }

    public WebViewTitleBar.TitleBarListener titleBarListener = new WebViewTitleBar.TitleBarListener() {
        @Override
        public void reload() {
            if (appView != null) {
                // The progress bar restarts first, then the reload is posted to the page as a
                // plugin message rather than done on the engine directly.
                binding.holder.startProgress();
                appView.getPluginManager().postMessage("reloadPressed", null);
            }
        }

        @Override
        public void close() {
            if (appView != null) {
                ActivityNavigator.finishActivity(InAppBrowserActivity.this);
            }
        }

        @Override
        public void goBack() {
            if (appView != null && appView.getEngine() != null) {
                // The page's own history-back function is tried first: a "true" result means the
                // page handled it. Otherwise the engine goes back, and the screen closes if there
                // is no history.
                appView.getEngine().evaluateJavascript("javascript:onWLWebViewHistoryBack()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("InAppBrowser", "javascript:onWLWebViewHistoryBack()-->onReceiveValue:" + value);
                        if (!"true".equalsIgnoreCase(value)) {
                            if (!appView.getEngine().goBack()) {
                                close();
                            }
                        }
                    }
                });

            } else {
                close();
            }
        }
    };

    public final void applyTheme(Theme theme) {
        binding.holder.applyTheme(theme);
    }

    public final void applyTitleBarOptions() {
        // The close and reload buttons follow their own flags even when the bar is hidden; the
        // title shows only when both showTitleBar and showTitle are set.
        binding.titleBar.setVisibility(options.showTitleBar ? View.VISIBLE : View.GONE);
        // Close Button
        binding.titleBar.setCloseButtonVisible(options.showCloseButton);
        // Reload Button
        binding.titleBar.setReloadButtonVisible(options.showReloadButton);
        // Title
        binding.titleBar.setTitleVisible(options.showTitleBar && options.showTitle);

        // Title text first, if empty then the title resource
        if (TextUtils.isEmpty(options.title)) {
            if (options.titleRes > 0) {
                // localeContext, set in parseIntent, resolves the resource in the options'
                // language; a titleRes of 0 or less means there is none.
                options.title = localeContext.getString(options.titleRes);
            }
        }
        if (!TextUtils.isEmpty(options.title)) {
            binding.titleBar.setTitle(options.title);
        }
        if (options.darkStatusBar) {
            // Only turns light mode off; when darkStatusBar is false the current mode is left
            // alone.
            StatusBarUtils.setStatusBarLightMode(this, false);
        }
    }

    public final boolean handleSsoRedirect(String pageUrl) {
        // Log the address without its query, which may carry the login token
        LOG.e("bridge-loadstop_url", pageUrl == null ? null : pageUrl.split("\\?", 2)[0]);
        // Pages are checked only for SSO launches, and blank and javascript: URLs are ignored.
        if (isSso && pageUrl != null && !pageUrl.equals("about:blank") && !pageUrl.startsWith("javascript:")) {

            // The contains checks are only a quick filter: an event is posted and true returned
            // only when both parameters read back non-empty, otherwise the result is false.
            if (pageUrl.contains("token") && pageUrl.contains("tenantId")) {
                String token = RequestSigner.getQueryParameter(pageUrl, "token");
                String tenantId = RequestSigner.getQueryParameter(pageUrl, "tenantId");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(tenantId)) {
                    EventBusUtils.post(new SSOLoginEvent(token, tenantId));
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean parseIntent(Intent intent) {
        // The extra is removed before finishing, so the same intent object does not trigger a
        // finish again.
        if (intent.hasExtra("finishAct")) {
            intent.removeExtra("finishAct");
            finish();
            return true;
        }
        // Parcelled options take precedence; otherwise default options are built from "linkUrl",
        // so options is never null after this.
        options = intent.getParcelableExtra("options");
        if (options != null) {
            url = IntentUtils.resolveUrl(options.url);
        } else {
            url = IntentUtils.resolveUrl(intent.getStringExtra("linkUrl"));
            options = new Options(url);
        }
        Log.d(TAG, "linkUrl :" + url);
        // isSso is false when the extra is absent.
        isSso = intent.getBooleanExtra("isSso", false);
        if (!TextUtils.isEmpty(options.language)) {
            // Set a new Configuration with the requested locale
            Configuration config = new Configuration(getResources().getConfiguration());
            config.setLocale(AppInitializer.getInstance().getLocale(options.language));
            localeContext = createConfigurationContext(config);
        } else {
            // With no language set, resources resolve in the activity's base context.
            localeContext = getBaseContext();
        }
        return false;
    }
}
