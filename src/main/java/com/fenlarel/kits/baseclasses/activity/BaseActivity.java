/*
 * Base screen for the kit's activities: onCreate records the activity, measures the status bar,
 * registers with the activity stack, optionally installs swipe-back, then either lets handleIntent
 * take over or runs initActivity to build the content view (optionally wrapped in a title-bar
 * layout), size the title bar and call the subclass hooks. A static main-thread Handler is shared
 * by all instances for delayed work. A network tip popup is shown or removed from onResume and,
 * when event registration is enabled, from sticky network events. onDestroy undoes the
 * registrations and clears references.
 */
package com.fenlarel.kits.baseclasses.activity;

import popupenums.PopupAnimationType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlarel.kits.R;
import com.fenlarel.kits.baseclasses.app.BaseApplication;
import com.fenlarel.kits.baseclasses.fragment.BaseFragment;
import com.fenlarel.kits.baseclasses.toolbar.TitleBar;
import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.kits.utils.swipeback.util.SwipeBackLayout;
import com.fenlarel.kits.widgets.xpopup.custome.NotifyMsgPopupView;

import eventbus.EventBusUtils;
import appconfig.AppInitializer;
import config.EnvConfig;
import navigation.ActivityNavigator;
import helpers.ActivityStackManager;
import utils.ObjectChecks;
import resource.ResourceHelper;
import network.NetworkStateMonitor;
import toast.ToastUtils;
import analytics.TrackLogger;
import popup.PopupFactory;

import java.util.ArrayList;
import java.util.List;

import swipeback.SwipeBackHelper;
import swipeback.SwipeBackHost;
import swipeback.SwipeBackUtils;

import helpers.WindowHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.matomo.sdk.Tracker;

public abstract class BaseActivity extends AppCompatActivity implements SwipeBackHost {
    /**
     * Static, so one queue is shared by every activity; onDestroy removes only messages whose
     * token is the activity itself.
     */
    public static final Handler mainHandler = new Handler();
    public final String className = getClass().getSimpleName();
    public Activity activity;
    public long lastBackPressTime;
    public int statusBarHeight;
    public View contentView;
    public SwipeBackHelper swipeBackHelper;
    public NotifyMsgPopupView popupView;
    public TitleBar titleBar;

    public static void runSafely(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 显示键盘
     *
     * @param inputMethodManager inputMethodManager
     */
    private void showKeyboard(InputMethodManager inputMethodManager) {
        inputMethodManager.showSoftInput(activity.getCurrentFocus(), 0);
    }

    /**
     * A type of "none" shows the tip; any other value removes it. A popup created for another
     * activity context is dismissed first, and an already showing popup returns early so repeated
     * "none" reports do not stack popups.
     */
    private void updateNetworkTip(String type) {
        if (activity != null && !activity.isFinishing()) {
            if ("none".equalsIgnoreCase(type)) {
                if (popupView != null && popupView.getContext() != activity) {
                    dismissNetworkTip();
                }

                if (popupView != null && popupView.isShow()) {
                    return;
                }
                popupView = new NotifyMsgPopupView(activity);
                new PopupFactory.PopupBuilder(activity).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasShadowBg(false).enableDrag(true).isRequestFocus(false).offsetY(0).offsetX(0).popupAnimation(PopupAnimationType.TranslateFromTop).asCustom(popupView).show();
            } else {
                dismissNetworkTip();
            }
        }
    }

    private void dismissNetworkTip() {
        if (popupView != null) {
            popupView.dismiss();
        }
        popupView = null;
    }

    private Tracker getAnalyticsTracker() {
        return BaseApplication.getInstance().getTracker();
    }

    /**
     * Order matters: initTitleBar looks up the title bar and reads contentView's
     * fitsSystemWindows, so it must follow setContentView; initContentView then sees a sized title
     * bar, and event registration comes last so sticky events arrive after the views exist.
     */
    public void initActivity(Bundle savedInstanceState) {
        contentView = inflateContentView();
        super.setContentView(contentView);
        initTitleBar();
        initContentView(savedInstanceState);
        if (isEventRegistrationEnabled()) {
            EventBusUtils.register(this);
        }
        onInitFinished();
    }

    public void onInitFinished() {

    }

    public void setupWindow() {
        WindowHelper.setStatusBarColor(getWindow(), Color.TRANSPARENT);
    }

    /**
     * When padding is enabled and the root does not fit system windows, the bar grows by the
     * status bar height and pads its top by the same amount, so its content sits below the
     * transparent status bar. Example: a bar height of 144 px with a 72 px status bar becomes 216
     * px with 72 px top padding.
     */
    public void initTitleBar() {
        titleBar = findViewById(R.id.base_title_bar_id);
        if (isTitleBarPaddingEnabled() && !contentView.getFitsSystemWindows()) {
            if (titleBar != null) {
                ViewGroup.LayoutParams params = titleBar.getLayoutParams();
                params.height += statusBarHeight;
                titleBar.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    public boolean isTitleBarPaddingEnabled() {
        return true;
    }

    /**
     * 供子类覆写，初始化 View、事件监听等，请求数据
     */
    public abstract void initContentView(@Nullable Bundle savedInstanceState);

    public final void postOnMainThread(Runnable runnable) {
        postOnMainThreadDelayed(runnable, 0L);
    }

    public final void postOnMainThreadDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public final void removeMainThreadCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void showFragment(BaseFragment fragment) {
        showFragmentWithBackStack(fragment, false);
    }

    /**
     * The fragment replaces whatever is in the container id returned by its getIndex(). The commit
     * allows state loss and any exception is swallowed, so a failed commit leaves the screen
     * unchanged without an error.
     */
    public void showFragmentWithBackStack(BaseFragment fragment, boolean addToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(fragment.getIndex(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    public void setTitleRes(@StringRes int title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * The view is made focusable and focused before the keyboard is asked for, since showSoftInput
     * targets the current focus.
     */
    public void focusInputView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Delayed so the keyboard request comes after the focus change above; tagged with this
        // activity so onDestroy can remove it.
        mainHandler.postAtTime(() -> showKeyboard(imm), this, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Showing with no focused view falls back to a forced toggle; hiding needs a focused view for
     * its window token, so with no focus nothing is hidden.
     */
    public void toggleSoftKeyboard(boolean show) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            if (activity.getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public boolean isEventRegistrationEnabled() {
        return false;
    }

    public boolean isLoadingEnabled() {
        return false;
    }

    /**
     * 处理 Intent
     *
     * @param intent        携带的 intent
     * @param hasContentView 是否使用 setContentView(id) 方法，如果false的情况请自行设置
     */
    public boolean handleIntent(Intent intent, boolean hasContentView) {
        return false;
    }

    /**
     * 网络状状态
     *
     * @param type type
     */
    public void handleNetworkState(String type) {
        updateNetworkTip(type);
    }


    public boolean hasContentView() {
        return contentView != null;
    }

    public boolean hasTitleBar() {
        return true;
    }

    /**
     * No effect unless needsSwipeBack() returned true during onCreate.
     */
    @Override
    public void setSwipeBackEnabled(boolean enableGesture) {
        if (swipeBackHelper != null) {
            swipeBackHelper.getSwipeBackLayout().setEnableGesture(enableGesture);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        log("AttachBaseContext the activity");
        // The context is wrapped before super sees it, so resources and configuration of the
        // activity come from the wrapped context.
        super.attachBaseContext(AppInitializer.getInstance().wrapContext(newBase));
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper == null ? null : swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void scrollToFinishActivity() {
        if (swipeBackHelper != null) {
            SwipeBackUtils.convertToTranslucent(this);
            swipeBackHelper.getSwipeBackLayout().scrollToFinishActivity();
        }
    }

    /**
     * Views not found in the activity's own hierarchy are looked up through the swipe-back helper,
     * when one exists.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Delegates to addFragments, so if the container already holds a fragment that one is returned
     * instead of the argument.
     */
    public BaseFragment addFragment(BaseFragment fragment) {
        List<BaseFragment> fragments = new ArrayList<>(1);
        fragments.add(fragment);
        return addFragments(fragments).get(0);
    }

    /**
     * All additions go into one transaction. For each fragment, a fragment already in its
     * container is kept and returned in its place; otherwise the new one is added. Result order
     * matches input order. Example: two fragments whose containers are empty and occupied add only
     * the first and return [first, existing]. An empty list, or all containers occupied, commits
     * nothing.
     */
    public List<BaseFragment> addFragments(List<BaseFragment> fragments) {
        List<BaseFragment> result = new ArrayList<>(fragments.size());
        boolean needCommit = false;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            int containerId = fragment.getIndex();
            BaseFragment addedFragment = (BaseFragment) manager.findFragmentById(containerId);
            if (addedFragment == null) {
                transaction.add(containerId, fragment);
                needCommit = true;
            } else {
                fragment = addedFragment;
            }
            result.add(i, fragment);
        }
        if (needCommit) {
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception ignored) {

            }
        }

        return result;
    }

    /**
     * Inflates the base title layout, gives its root full-size LinearLayout params if none are
     * set, and adds the given view (full size by default) into its inner container; the caller
     * gets the root.
     */
    public final View wrapWithTitleBar(View view) {
        ObjectChecks.requireNonNull(view, "view == null");
        View rootView = View.inflate(this, R.layout.activity_base_title, null);
        if (rootView.getLayoutParams() == null) {
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        LinearLayout container = rootView.findViewById(R.id.base_activity_root_layout_id);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(view);
        return rootView;
    }

    /**
     * Only logged outside release builds, prefixed with this activity's toString.
     */
    public void log(String message) {
        if (!EnvConfig.getInstance().isRelease()) {
            Log.d("activity_log", String.format("%s # %s", this, message));
        }
    }

    /**
     * A positive layout id wins; otherwise createContentView() must supply the view, and a null
     * from both paths fails the non-null check. With hasTitleBar() true, the default, the result
     * is wrapped by wrapWithTitleBar.
     */
    public final View inflateContentView() {
        View contentView;
        int layoutResId = getLayoutResId();
        if (layoutResId > 0) {
            contentView = View.inflate(this, layoutResId, null);
        } else {
            contentView = createContentView();
        }
        ObjectChecks.requireNonNull(contentView, "must be override bindActivityLayoutResId() or createActivityContentView()");
        if (hasTitleBar()) {
            contentView = wrapWithTitleBar(contentView);
        }
        return contentView;
    }

    /**
     * 是否双击退出，为 false 时由 handleBackFallback() 处理返回键
     */
    public boolean shouldExitOnDoubleBack() {
        return false;
    }

    /**
     * With double-back exit on, a first press records the time and shows a toast; a second press
     * within 4000 ms resets the time to 0 and exits. Example: presses at 10000 and 12500 exit; at
     * 10000 and 15000 the second press shows the toast again and becomes the new start. Otherwise
     * handleBackFallback() decides whether the default back runs.
     */
    @Override
    public void onBackPressed() {
        log("onBackPressed the activity");
        if (shouldExitOnDoubleBack()) {
            long currentTimeMillis = SystemClock.uptimeMillis();
            boolean exitHintShown = false;
            if (currentTimeMillis - lastBackPressTime < 4000L) {
                exitHintShown = false;
                lastBackPressTime = 0;
            } else {
                lastBackPressTime = currentTimeMillis;
                ToastUtils.show(getLocalizedString(R.string.double_click_exit));
                exitHintShown = true;
            }

            if (!exitHintShown) {
                super.onBackPressed();
            }
        } else if (!handleBackFallback()) {
            super.onBackPressed();
        }
    }

    /**
     * 处理返回键逻辑
     *
     * @return true:自行处理，return false:默认super.onBackPressed
     */
    public boolean handleBackFallback() {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log("ConfigurationChanged the activity");
    }

    /**
     * statusBarHeight is read before initActivity because initTitleBar needs it, and window setup
     * uses the same switch as title-bar padding.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("Created the activity");
        activity = this;
        statusBarHeight = getStatusBarHeight();
        ActivityStackManager.getInstance().addActivity(this);
        if (needsSwipeBack()) {
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.onActivityCreate();
        }
        if (isTitleBarPaddingEnabled()) {
            setupWindow();
        }
        AppInitializer.getInstance().applyToActivity(this);
        // hasContentView() is still false here unless a subclass set contentView, since
        // initActivity has not run yet.
        if (handleIntent(getIntent(), hasContentView())) {
            return;
        }
        initActivity(savedInstanceState);
    }

    /**
     * 是否开启侧滑
     *
     * @return true启用，false禁用
     */
    public boolean needsSwipeBack() {
        return false;
    }

    /**
     * Clears the activity references, cancels the keyboard request that focusInputView tagged with
     * this activity, and mirrors the onCreate registrations before the popup is dismissed. Posts
     * from postOnMainThreadDelayed carry no token and are not removed.
     */
    @Override
    public void onDestroy() {
        log("Destroyed the activity");
        activity = null;
        contentView = null;
        mainHandler.removeCallbacksAndMessages(this);
        if (isEventRegistrationEnabled()) {
            EventBusUtils.unregister(this);
        }
        ActivityStackManager.getInstance().removeActivity(this);
        dismissNetworkTip();
        super.onDestroy();
    }

    /**
     * Only delivered when isEventRegistrationEnabled() returns true; being sticky, the latest
     * network event also arrives right at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetworkWatcherEvent(NetworkWatcherEvent event) {
        handleNetworkState(event.type);
    }

    /**
     * Replaces the stored intent so later getIntent() calls see the new one. Here hasContentView()
     * reports whether initActivity ran during onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log("NewIntent the activity");
        setIntent(intent);
        handleIntent(intent, hasContentView());
    }

    @Override
    public void onPause() {
        super.onPause();
        log("Paused the activity");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackHelper != null) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log("Resumed the activity");
        TrackLogger.trackActivity(this);
        // Re-reads the current network type on each resume, so the tip matches the network even
        // without event registration.
        handleNetworkState(NetworkStateMonitor.getInstance().getNetworkType());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        log("SaveInstanceState the activity");
    }

    @Override
    public void onStart() {
        super.onStart();
        log("Started the activity");

    }

    @Override
    public void onStop() {
        super.onStop();
        log("Stop the activity");
        // The analytics tracker is dispatched only when this activity is the task root.
        if (activity != null && activity.isTaskRoot()) {
            getAnalyticsTracker().dispatch();
        }
    }

    public void resetStatusBar() {
        applyStatusBar(-1, -1);
    }

    public void applyStatusBar(int color, int textColor) {
        ActivityNavigator.applyStatusBar(this, color, textColor);
    }

    public void setTitleBarCustomerView(View view) {
        if (titleBar != null) {
            titleBar.setCustomerView(view);
        }
    }

    public Resources getAppResources() {
        return ResourceHelper.getResources(getBaseContext());
    }

    public String getLocalizedString(int stringId) {
        return ResourceHelper.getString(getBaseContext(), stringId);
    }

    /**
     * Looks up the platform "status_bar_height" dimension from system resources, returned in
     * pixels.
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Hides the keyboard for the view's window and runs the runnable 100 ms later, giving the
     * keyboard time to close. If no input method manager is available the runnable is never run; a
     * null runnable is ignored.
     */
    public void hideKeyboardThen(View view, Runnable runnable) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        postOnMainThreadDelayed(() -> {
            runSafely(runnable);
        }, 100);
    }

    /**
     * 返回值>0 时使用布局资源 id 加载，否则使用 createContentView() 创建。
     */
    public abstract int getLayoutResId();

    public View createContentView() {
        return null;
    }

}
