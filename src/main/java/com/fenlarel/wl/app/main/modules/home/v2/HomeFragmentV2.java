/*
 * Hosts the home screen: a bridge web view loaded from UrlConfig.getHomeUrl, under a themed header
 * and a state view. The needReload flag decides whether loadHomeUrl actually loads. Network
 * recovery, retry, and empty or error states set it; a load, or the web view reporting that the
 * home page finished, clears it. Header refreshes reach loadHomeUrl through the reload listener.
 * EventBus subscribers turn clicks, QR scans, tab selection, scrolling and theme changes into
 * actions. A separate webViewHolder shows extra pages and receives forwarded pause, resume, result
 * and permission callbacks.
 */
package com.fenlarel.wl.app.main.modules.home.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.api.model.icons.AppBanner;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.baseclasses.fragment.BaseViewBindingFragment;
import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.kits.events.OnHomeBannerClickEvent;
import com.fenlarel.kits.events.OnHomeIconClickEvent;
import com.fenlarel.kits.events.OnHomeLegoRefreshEvent;
import com.fenlarel.kits.events.OnMainTabSelectEvent;
import com.fenlarel.kits.events.OnQrScanCodeEvent;
import com.fenlarel.kits.events.OnVerticallyScrollEvent;
import com.fenlarel.kits.events.StateViewEvent;
import com.fenlarel.kits.events.theme.ThemeEvent;
import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.wl.app.databinding.FragmentHomeV2Binding;
import com.fenlarel.wl.app.jsbridge.BridgeWebViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import config.UrlConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import launcher.AppLauncher;

import config.EnvConfig;

import tabs.TabType;

import theme.ThemeManager;

public class HomeFragmentV2 extends BaseViewBindingFragment<FragmentHomeV2Binding> {

    /**
     * Secondary web view for pages opened by openPage. It is replaced on each new page unless it
     * is showing a popup, and it is destroyed in onDestroy.
     */
    public BridgeWebViewHolder webViewHolder;
    /**
     * When true, the next loadHomeUrl call loads the page. It starts true so the load in initViews
     * happens.
     */
    public boolean needReload = true;
    public boolean wasOffline = false; //用于记录上一次网络状态

    @Override
    public void initTitleBar(View view) {
        // The status bar height is added to the current height and used as top padding, so the
        // bar's contents sit below the status bar; each call adds it again.
        if (view != null && binding != null) {
            final int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams titleBarLayoutParams = binding.titleBarLayout.getLayoutParams();
            if (titleBarLayoutParams != null) {
                titleBarLayoutParams.height += statusBarHeight;
                binding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0);
            }
            binding.titleBarLayout.setBodyView(binding.bodyLayout);
        }
    }

    public final void applyTheme(Theme theme) {
        binding.themeHeaderView.applyTheme(theme);
    }

    @Override
    public FragmentHomeV2Binding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeV2Binding.inflate(inflater, container, false);
    }

    public final void handleBannerClick(AppBanner appBanner) {
        if (appBanner == null || appBanner.sourceObject == null) return;
        final Context context = getContext();
        if (context == null) return;
        // Dispatches on sourceType. "sso" opens the app from the banner's mapped icon. "link" and
        // "article" open a URL only when their link or id is non-empty. "normal" and unknown types
        // do nothing.
        if ("sso".equals(appBanner.sourceType)) {
            AppLauncher.openApp(context, appBanner.sourceObject.mapAppIcon());
        } else if ("link".equals(appBanner.sourceType)) {
            if (!TextUtils.isEmpty(appBanner.sourceObject.link)) {
                AppLauncher.openLink(context, appBanner.sourceType, appBanner.sourceObject.link);
            }
        } else if ("article".equals(appBanner.sourceType)) {
            if (!TextUtils.isEmpty(appBanner.sourceObject.articleId)) {
                // For example, articleId "42" with type "1" opens the base URL +
                // "/ec-mobile/#/activity_3_0/articleDetail?navstyle=3&id=42&type=1"; a null type
                // is formatted as "null".
                final String targetPage = String.format("activity_3_0/articleDetail?navstyle=3&id=%s&type=%s", appBanner.sourceObject.articleId, appBanner.sourceObject.type);
                AppLauncher.openLink(context, appBanner.sourceType, EnvConfig.getInstance().getBaseUrl() + "/ec-mobile/#/" + targetPage);
            }
        } else if ("normal".equals(appBanner.sourceType)) {
            // normal 类型的 Banner 无点击动作
        }
    }

    public final void loadHomeUrl() {
        if (rootView == null) return;
        // The flag is cleared before loading, so repeated calls from the header listener, network
        // recovery and retry cause only one load per pending reload.
        if (needReload && binding != null && binding.webView != null) {
            needReload = false;
            binding.webView.loadUrl(UrlConfig.getHomeUrl());
        }
    }

    public final void showPopupWindow() {
        openPage("/PopupWindow");
    }

    /**
     * An existing holder that currently has a popup view drops the request, so an open popup is
     * not replaced. Otherwise the old holder is destroyed before a new one is attached, which
     * keeps at most one secondary web view.
     */
    public final void openPage(String relativeUrl) {
        if (webViewHolder != null) {
            if (webViewHolder.getPopupView() != null) {
                return;
            }
            webViewHolder.destroyWebView();
            webViewHolder = null;
        }
        webViewHolder = new BridgeWebViewHolder(activity);
        webViewHolder.attachActivity(activity, null);
        webViewHolder.loadUrl(UrlConfig.getBaseUrl() + relativeUrl);
    }

    public final void resumeBannerAnimation() {
        // Skipped until the root view exists; the header refresh is also what carries a pending
        // reload through to loadHomeUrl.
        if (rootView == null) return;
        if (binding != null) {
            binding.headerLayout.refresh();
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webViewHolder != null) {
            webViewHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerClickEvent(OnHomeBannerClickEvent event) {
        // The JSON from the page is mapped to AppBanner through its string form; malformed JSON is
        // dropped after its stack trace is printed.
        final JSONObject jsonObject = event.arg;
        if (jsonObject == null) return;
        final Gson gson = new Gson();
        AppBanner appBanner = null;
        try {
            appBanner = gson.fromJson(jsonObject.toString(), AppBanner.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        handleBannerClick(appBanner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIconClickEvent(OnHomeIconClickEvent event) {
        final JSONObject jsonObject = event.arg;
        if (jsonObject == null) return;
        final Gson gson = new Gson();
        AppIcon appIcon = null;
        try {
            appIcon = gson.fromJson(jsonObject.toString(), AppIcon.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        // Parsed the same way as banner clicks, but the icon goes straight to AppLauncher.openApp
        // with no type dispatch.
        AppLauncher.openApp(getContext(), appIcon);
    }

    @Override
    public void onDestroy() {
        // Both web views are destroyed before the base fragment tears down.
        if (binding != null && binding.webView != null) {
            binding.webView.destroyWebView();
        }
        if (webViewHolder != null) {
            webViewHolder.destroyWebView();
        }
        webViewHolder = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLegoRefreshEvent(OnHomeLegoRefreshEvent event) {
        if (binding != null && binding.webView != null) {
            binding.webView.runJavascript("javascript:onNativeBackIndexRefreshAppLego()");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabSelectEvent(OnMainTabSelectEvent event) {
        if (event == null || binding == null) return;

        // Reselecting the home tab scrolls the header back to the top. A new selection at position
        // 0 opens the popup page. Reselection compares index against TabType.HOME, while selection
        // compares position.
        if (event.isReselect) {
            if (event.index == TabType.HOME.index) {
                binding.headerLayout.snapToTop();
            }
        } else {
            if (event.position == 0) {
                showPopupWindow();
            }
        }
    }

    /**
     * Sticky, so the last known network status arrives right after registration. Repeated "none"
     * events are ignored. A non-"none" event after "none" marks a reload and refreshes the header,
     * which can then load the page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetworkWatcherEvent(NetworkWatcherEvent event) {
        final String type = event.type;
        if ("none".equals(type)) {
            if (wasOffline) return;
            wasOffline = true;
        } else {
            if (wasOffline) {
                //上一次为断网状态，网络恢复后标记需要重新加载首页
                needReload = true;
                resumeBannerAnimation();
            }
            wasOffline = false;
        }
    }

    @Override
    public void onPause() {
        if (webViewHolder != null) {
            webViewHolder.pause();
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQrScanCodeEvent(OnQrScanCodeEvent event) {
        final String url = event.code;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // For example, "scan?qrcode=picking&orderId=9" opens
        // "/pickGoods?qrcode=picking&orderId=9". Without "?", the text from "orderId=" onward is
        // used, so "qrcode=picking/orderId=9" gives "/pickGoods?orderId=9". With neither,
        // "/pickGoods?" opens with no parameters. Codes without "qrcode=picking" are ignored.
        if (url.contains("qrcode=picking")) {

            String paramString = "";

            final int questionMarkIndex = url.indexOf("?");
            if (questionMarkIndex > -1) {
                paramString = url.substring(questionMarkIndex + 1);
            } else {
                final String idParam = "orderId=";
                final int startPos = url.indexOf(idParam);
                if (startPos != -1) {
                    paramString = url.substring(startPos);
                }
            }
            openPage(String.format("/pickGoods?%s", paramString));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webViewHolder != null) {
            webViewHolder.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Resume order is the base fragment, then the secondary web view, then a header refresh that
     * can complete a pending reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webViewHolder != null) {
            webViewHolder.resume();
        }
        resumeBannerAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateViewEvent(StateViewEvent event) {
        final int viewType = event.viewType;
        // The empty state is not shown but still marks a reload. The error state is both shown and
        // marks a reload. Other states are only shown.
        if (viewType != StateView.STATE_EMPTY) {
            binding.stateView.showState(viewType);
        }
        if (viewType == StateView.STATE_EMPTY || viewType == StateView.STATE_ERROR) {
            needReload = true;
        }
    }

    /**
     * Sticky, so the current theme is applied on registration as well as on each change; initViews
     * also applies ThemeManager's theme directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        applyTheme(event.theme);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerticallyScrollEvent(OnVerticallyScrollEvent event) {
        // Scroll positions reported by the page drive the header animation to the given y.
        if (event != null && binding != null) {
            binding.headerLayout.animateScrollTo(event.y);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState, View contentView) {
        if (binding == null) return;

        // Retry marks a reload and refreshes the header, which leads to loadHomeUrl.
        binding.stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetry(int state) {
                needReload = true;
                resumeBannerAnimation();
            }
        });
        // The header runs loadHomeUrl when its reload is done, so a pending reload loads the page.
        binding.headerLayout.reloadListener = this::loadHomeUrl;

        applyTheme(ThemeManager.getInstance().getTheme());

        binding.webView.attachActivity(getActivity(), savedInstanceState);
        binding.webView.setWebViewCallback(new BridgeWebViewHolder.MessageCallback() {
            @Override
            public Object onMessage(String methodName, Object arg) {
                // Only the home URL finishing, with or without a trailing "#/", counts: it clears
                // any pending reload and opens the popup page. Other pages finishing are ignored,
                // and the callback always returns null.
                if ("onPageFinished".equals(methodName)) {
                    String homeUrl = UrlConfig.getHomeUrl();
                    if (homeUrl.equals(arg) || (homeUrl + "#/").equals(arg)) {
                        needReload = false;
                        showPopupWindow();
                    }
                }
                return null;
            }
        });

        // needReload starts true, so this first call loads the home page.
        loadHomeUrl();
    }
}
