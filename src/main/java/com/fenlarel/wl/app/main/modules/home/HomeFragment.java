/*
 * Hosts the home screen: a header wired to both action bars, an embedded web view for the home
 * URL, a state view, and a second web view holder created on demand for pop-up and other pages.
 * reloadPending gates loadHomeUrl, which is registered as the header's icons-view listener. Retry,
 * network recovery and the empty or error states set the flag; starting a load or the home page
 * finishing clears it. Main-thread EventBus subscriptions react to tab selection, theme, network,
 * QR scans, unread messages and scroll requests. Lifecycle, activity-result and permission
 * callbacks are forwarded to the on-demand holder.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.baseclasses.fragment.BaseViewBindingFragment;
import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.kits.events.OnMainTabSelectEvent;
import com.fenlarel.kits.events.OnQrScanCodeEvent;
import com.fenlarel.kits.events.OnVerticallyScrollEvent;
import com.fenlarel.kits.events.StateViewEvent;
import com.fenlarel.kits.events.message.UnreadMsgChangedEvent;
import com.fenlarel.kits.events.theme.ThemeEvent;
import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.wl.app.databinding.FragmentHomeBinding;
import com.fenlarel.wl.app.jsbridge.BridgeWebViewHolder;

import config.UrlConfig;
import tabs.TabType;
import theme.ThemeManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseViewBindingFragment<FragmentHomeBinding> {
    /**
     * Created by openWebPage and destroyed in onDestroy; it is null while no extra page exists. It
     * is separate from binding.webViewHolder, which shows the home page.
     */
    public BridgeWebViewHolder webViewHolder;

    /**
     * Starts true so that the first loadHomeUrl call actually loads.
     */
    public boolean reloadPending = true;
    /**
     * Remembers a "none" network event, so that the reconnect branch reloads only after a real
     * loss.
     */
    public boolean networkLost = false;

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public void initTitleBar(View rootView) {
        int statusBarHeight = getStatusBarHeight();

        ViewGroup.LayoutParams coverActionBarLayoutParams = binding.coverActionBar.getLayoutParams();
        if (coverActionBarLayoutParams != null) {
            // Grows each bar by the status bar height and pads its content down by the same
            // amount, so the content keeps its laid-out height below the status bar.
            coverActionBarLayoutParams.height += statusBarHeight;
            binding.coverActionBar.setPadding(0, statusBarHeight, 0, 0);
        }

        ViewGroup.LayoutParams homeActionBarLayoutParams = binding.homeActionBar.getLayoutParams();
        if (homeActionBarLayoutParams != null) {
            homeActionBarLayoutParams.height += statusBarHeight;
            binding.homeActionBar.setPadding(0, statusBarHeight, 0, 0);
        }

        // Handing these views over applies their initial padding and height at once.
        binding.homeActionBar.setBodyView(binding.bodyView);
        binding.homeActionBar.setThemeImageView(binding.themeImageView);
    }

    public final void applyTheme(Theme theme) {
        binding.themeImageView.applyTheme(theme);
        binding.coverActionBar.applyTheme(theme);
        binding.headerView.applyTheme(theme);
    }

    @Override
    public FragmentHomeBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public final void loadHomeUrl() {
        // Does nothing before the view exists or when no reload is pending. The flag is cleared
        // before loading, so a second call can't start another load while the first is running.
        if (rootView == null || !reloadPending) return;
        if (binding != null) {
            reloadPending = false;
            binding.webViewHolder.loadUrl(UrlConfig.getHomeUrl());
        }
    }

    public final void showPopupWindow() {
        openWebPage("/PopupWindow");
    }

    public final void openWebPage(String page) {
        if (webViewHolder != null) {
            // While the current holder shows a pop-up, the new page is dropped rather than
            // replacing it. Otherwise the old holder is destroyed before a fresh one is attached.
            if (webViewHolder.getPopupView() != null) return;
            webViewHolder.destroyWebView();
            webViewHolder = null;
        }
        webViewHolder = new BridgeWebViewHolder(activity);
        webViewHolder.attachActivity(activity, null);
        // The page is appended directly to the base URL, so it must start with "/" as every
        // caller's path does.
        webViewHolder.loadUrl(UrlConfig.getBaseUrl() + page);
    }

    public final void refreshActionBar() {
        if (rootView == null) return;
        binding.headerView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webViewHolder != null) {
            webViewHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down both web views and stops the header's banner before the superclass destroy.
        binding.webViewHolder.destroyWebView();
        binding.headerView.stopBanner();
        if (webViewHolder != null) {
            webViewHolder.destroyWebView();
        }
        webViewHolder = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabSelectEvent(OnMainTabSelectEvent event) {
        // Reselecting the home tab collapses the content, while selecting position 0 afresh opens
        // the pop-up page.
        if (event.isReselect) {
            if (event.index == TabType.HOME.index) {
                binding.homeContent.collapseIfNeeded();
            }
        } else {
            if (event.position == 0) {//选中首页
                showPopupWindow();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNetworkWatcherEvent(NetworkWatcherEvent event) {
        // Because the event is sticky, the latest network state arrives at registration. Only the
        // first "none" in a row sets networkLost; any other type after a loss marks a reload and
        // refreshes the header.
        if ("none".equals(event.type)) {
            if (networkLost) return;
            networkLost = true;
        } else {
            if (networkLost) {
                reloadPending = true;
                refreshActionBar();
            }
            networkLost = false;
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
        String code = event.code;
        if (TextUtils.isEmpty(code)) return;
        // For example, "x?qrcode=picking&orderId=7" gives arg "qrcode=picking&orderId=7". Without
        // a "?", "qrcode=picking;orderId=7" gives "orderId=7". With neither, arg is empty and the
        // page becomes "/pickGoods?".
        if (code.contains("qrcode=picking")) {
            int index = code.indexOf("?");
            String arg;
            if (index > -1) {
                arg = code.substring(index + 1);
            } else {
                index = code.indexOf("orderId=");
                arg = index != -1 ? code.substring(index) : "";
            }
            openWebPage(String.format("/pickGoods?%s", arg));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webViewHolder != null) {
            webViewHolder.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewHolder != null) {
            webViewHolder.resume();
        }
        // The header is refreshed on every resume, not only after a reload request.
        refreshActionBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateViewEvent(StateViewEvent event) {
        // The empty state leaves the state view unchanged. Empty and error both mark a reload as
        // pending.
        if (event.viewType != StateView.STATE_EMPTY) {
            binding.stateView.showState(event.viewType);
        }
        if (event.viewType == StateView.STATE_EMPTY || event.viewType == StateView.STATE_ERROR) {
            reloadPending = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        applyTheme(event.theme);
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        binding.stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // A retry only marks the reload and refreshes the header; the URL itself is loaded
                // by loadHomeUrl, registered below as the icons-view listener.
                reloadPending = true;
                refreshActionBar();
            }
        });
        binding.headerView.setCoverActionBar(binding.coverActionBar);
        binding.headerView.setActionBar(binding.homeActionBar);
        binding.headerView.setOnIconsViewListener(this::loadHomeUrl);
        // Applies the current theme at once; the sticky ThemeEvent subscription applies later
        // changes.
        applyTheme(ThemeManager.getInstance().getTheme());

        binding.webViewHolder.attachActivity(getActivity(), savedInstanceState);
        binding.webViewHolder.setWebViewCallback(new BridgeWebViewHolder.MessageCallback() {
            @Override
            public Object onMessage(String message, Object arg) {
                if ("onPageFinished".equals(message)) {
                    String url = UrlConfig.getHomeUrl();
                    // Both the plain home URL and the URL with "#/" count as the home page; any
                    // other finished page is ignored here.
                    if (url.equals(arg) || (url + "#/").equals(arg)) {//首页加载完成
                        reloadPending = false;
                        showPopupWindow();
                    }
                }
                return null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMsgChangedEvent(UnreadMsgChangedEvent event) {
        if (event.messageId == 1) {//消息
            binding.headerView.refreshAdapters();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerticallyScrollEvent(OnVerticallyScrollEvent event) {
        // The event's y is passed on as the absolute scroll target.
        binding.homeContent.animateScrollTo(event.y);
    }

}
