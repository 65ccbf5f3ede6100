/*
 * Web screen on a view-binding base activity that hands the page to a WebViewDelegate, reusing a
 * preloaded one from the pool when there is one. handleIntent reads the URL, options and locale
 * context, and initContentView relies on those fields to attach the delegate to this activity and
 * the binding's holder and load the URL. Start, stop, pause, resume, key, activity result,
 * permission and saved-state callbacks are passed to the delegate. On destroy, the delegate gets a
 * reset URL.
 */
package com.fenlarel.wl.app.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.baseclasses.activity.BaseViewBindingActivity;
import com.fenlarel.wl.app.databinding.ActivityLocalWebBinding;
import com.fenlarel.wl.app.main.WaterMarkView;
import com.fenlarel.wl.app.utils.Options;

import data.WebUrls;

import appconfig.AppInitializer;

import storage.KeyValueStore;

import theme.ThemeManager;

import navigation.ActivityNavigator;

import web.DefaultWebViewDelegate;
import web.WebViewDelegate;
import web.WebViewDelegatePool;

public class LocalWebViewActivity extends BaseViewBindingActivity<ActivityLocalWebBinding> {

    public Options options;
    public String url;
    public Context localeContext;
    public WebViewDelegate delegate;


    public static void start(Context context, Bundle bundle) {
        startWithRequestCode(context, bundle, -1);
    }

    public static void startWithRequestCode(Context context, Bundle bundle, int requestCode) {
        Intent starter = new Intent(context, LocalWebViewActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        ActivityNavigator.startActivity(context, starter, requestCode);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        // A pooled delegate is taken when one was preloaded, otherwise a new default one is made;
        // either way it is attached to this activity before any other use.
        if (WebViewDelegatePool.hasPreloaded()) {
            delegate = WebViewDelegatePool.obtain();
        } else {
            delegate = new DefaultWebViewDelegate();
        }
        delegate.attach(this, savedInstanceState);
        delegate.attachContainer(binding.holder);
        applyTheme(ThemeManager.getInstance().getTheme());
        // Requires handleIntent to have set url and options already; options also decides the
        // progress padding below.
        delegate.loadUrl(url);
        // No padding with a title bar; the status bar height without one, the same rule the in-app
        // browser uses.
        binding.holder.setProgressbarPaddingTop(options.showTitleBar ? 0 : statusBarHeight);
        String water = KeyValueStore.of("login").getString("WaterMarkValue");
        if (water.length() > 0) {
            WaterMarkView waterMark = binding.waterMark;
            waterMark.setVisibility(View.VISIBLE);
            waterMark.setDefaultParams(water);
        }
    }

    @Override
    public boolean hasTitleBar() {
        // The base result is ignored: this screen never uses the base title bar and always asks
        // for swipe-back.
        super.hasTitleBar();
        return false;
    }

    @Override
    public boolean isEventRegistrationEnabled() {
        return true;
    }


    @Override
    public boolean needsSwipeBack() {
        super.needsSwipeBack();
        return true;
    }

    @Override
    public void initTitleBar() {
        // The title needs both showTitleBar and showTitle, and the titleRes lookup needs
        // localeContext from handleIntent.
        binding.titleBar.setVisibility(options.showTitleBar ? View.VISIBLE : View.GONE);
        binding.titleBar.setCloseButtonVisible(options.showCloseButton);
        binding.titleBar.setReloadButtonVisible(options.showReloadButton);
        // Title
        binding.titleBar.setTitleVisible(options.showTitleBar && options.showTitle);
        // Title text first, if empty then the title resource
        if (TextUtils.isEmpty(options.title)) {
            if (options.titleRes > 0) {
                options.title = localeContext.getString(options.titleRes);
            }
        }
        if (!TextUtils.isEmpty(options.title)) {
            binding.titleBar.setTitle(options.title);
        }
    }

    @Override
    public boolean handleIntent(Intent intent, boolean isNewIntent) {
        // A finish request returns true before url and options are read; removing the extra keeps
        // a reused intent from finishing again.
        if (intent.hasExtra("finishAct")) {
            intent.removeExtra("finishAct");
            finish();
            return true;
        }
        options = intent.getParcelableExtra("options");
        if (options != null) {
            // Unlike the in-app browser, the URL is used as given, without resolving it.
            url = options.url;
        } else {
            url = intent.getStringExtra("linkUrl");
            options = new Options(url);
        }
        log("linkUrl :" + url);
        if (!TextUtils.isEmpty(options.language)) {
            Configuration config = new Configuration(getResources().getConfiguration());
            config.setLocale(AppInitializer.getInstance().getLocale(options.language));
            localeContext = createConfigurationContext(config);
        } else {
            localeContext = getBaseContext();
        }

        // The base result is returned only when no finish was requested.
        return super.handleIntent(intent, isNewIntent);
    }

    public final void applyTheme(Theme theme) {
        binding.holder.applyTheme(theme);
    }

    @Override
    public ActivityLocalWebBinding createBinding() {
        return ActivityLocalWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate sees each key event first; a true result from it consumes the event.
        if (delegate.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The delegate is destroyed before super, with "&isClearHistory=true" appended to the
        // reset URL. A finish request never made one.
        if (delegate != null) {
            delegate.destroy(WebUrls.getResetUrl() + "&isClearHistory=true");
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes its state into the same bundle after super. attach in
        // initContentView receives that bundle back as savedInstanceState.
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        delegate.stop();
    }
}
