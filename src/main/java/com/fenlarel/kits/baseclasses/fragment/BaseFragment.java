/*
 * Base fragment that builds its content from a layout id or from createFragmentContentView,
 * optionally wraps it in a title-bar layout, and drives subclass hooks through the lifecycle.
 * onCreate restores the saved hidden state, hands arguments to initArguments and loads the account
 * into onProfileLoaded. onViewCreated sets up the title bar, then calls initViews, then optionally
 * registers with the event bus. rootView, set in onCreateView, backs findViewById, and titleBar,
 * found in initTitleBar, backs the title setters, which do nothing while it is null. Visibility
 * callbacks come from LazyFragment.
 */
package com.fenlarel.kits.baseclasses.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import session.AccountLoader;

import com.fenlarel.kits.R;
import com.fenlarel.kits.baseclasses.app.BaseApplication;
import com.fenlarel.kits.baseclasses.toolbar.TitleBar;

import eventbus.EventBusUtils;

import callback.BackPressHandler;

import appconfig.AppInitializer;

import java.util.Locale;

import session.Account;

import navigation.ActivityNavigator;
import utils.ObjectChecks;

import org.jetbrains.annotations.NotNull;
import org.matomo.sdk.Tracker;

import analytics.TrackLogger;

public abstract class BaseFragment extends LazyFragment implements BackPressHandler {
    /**
     * Shared by every instance; Handler() with no looper binds to the looper of the thread that
     * first loads this class, so posted work runs on that thread.
     */
    public static final Handler handler = new Handler();

    public final String className = this.getClass().getSimpleName();

    public boolean viewReady = false;

    public AppCompatActivity activity;

    public View rootView;

    public TitleBar titleBar;

    /**
     * Checked when the runnable comes due, not when it is posted: if the fragment was removed in
     * between, the runnable is dropped.
     */
    private void runIfAdded(@NonNull Runnable runnable) {
        if (!isAdded()) return;
        runnable.run();
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    public final void post(@NonNull Runnable runnable) {
        this.postDelayed(runnable, 0L);
    }

    public final void postDelayed(@NonNull Runnable runnable, long delay) {
        handler.postDelayed(() -> runIfAdded(runnable), delay);
    }

    /**
     * 是否使用 {@link EventBusUtils}
     */
    public boolean usesEventBus() {
        return false;
    }

    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate to restore whether this
     * fragment was hidden.
     */
    public static final String KEY_STATE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public int index;

    /**
     * Set false in onCreate and true at the start of onDestroy, before super runs, so isDestroyed
     * is already true inside teardown code.
     */
    public boolean destroyed;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setTitleResId(int resId) {
        if (this.titleBar != null) {
            this.titleBar.setTitle(resId);
        }
    }

    public void setTitleResWithTypeface(int resId, Typeface typeface) {
        if (this.titleBar != null) {
            this.titleBar.setTitleResWithTypeface(resId, typeface);
        }
    }

    public void setTitle(String title) {
        if (this.titleBar != null) {
            this.titleBar.setTitle(title);
        }
    }

    public void setTitleWithTypeface(String title, Typeface typeface) {
        if (this.titleBar != null) {
            this.titleBar.setTitleWithTypeface(title, typeface);
        }
    }

    public void toggleKeyboard(boolean isShow) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // With nothing focused there is no view to attach input to, so the keyboard is toggled
        // with SHOW_FORCED; otherwise it is shown for the focused view. Hiding likewise needs a
        // focused view for its window token and does nothing without one.
        if (isShow) {
            if (activity.getCurrentFocus() == null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethodManager.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            if (activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @NonNull
    public final View wrapWithTitleBar(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @NonNull View view) {
        ObjectChecks.checkNotNull(view, "view == null");
        // Inflated with attachToRoot false so the caller decides where it goes; missing layout
        // params fall back to match-parent on both axes.
        View baseTitleView = inflater.inflate(R.layout.fragment_base_title, container, false);
        if (baseTitleView.getLayoutParams() == null) {
            baseTitleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        LinearLayout baseFragmentRootLayout = baseTitleView.findViewById(R.id.base_fragment_root_layout_id);
        baseFragmentRootLayout.setOrientation(LinearLayout.VERTICAL);

        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The content becomes the last child of the vertical LinearLayout inside
        // fragment_base_title, so it stacks after any children that layout already declares.
        baseFragmentRootLayout.addView(view);
        return baseTitleView;
    }

    /**
     * 初始化父布局
     */
    public void initTitleBar(@NonNull View rootView) {
        this.titleBar = rootView.findViewById(R.id.base_title_bar_id);
        // When the root does not fit system windows, the title bar is made taller by the
        // status-bar height and padded at the top by the same amount, e.g. a 56px bar with a 24px
        // status bar becomes 80px with its content starting 24px down. The check reads the
        // rootView field set in onCreateView, not the parameter.
        if (!this.rootView.getFitsSystemWindows()) {
            int statusBarHeight = getStatusBarHeight();
            if (this.titleBar != null) {
                this.titleBar.getLayoutParams().height += statusBarHeight;
                this.titleBar.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called for LazyFragment's side effect of marking viewCreated; the view it returns is
        // discarded in favour of createView's.
        super.onCreateView(inflater, container, savedInstanceState);
        logDebug("CreateView the fragment");
        this.rootView = ObjectChecks.requireNonNull(createView(inflater, container));
        return this.rootView;
    }

    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view;
        int layoutResId = getLayoutResId();
        // Only a positive id is inflated; 0 or -1 falls through to createFragmentContentView.
        if (layoutResId > 0) {
            view = inflater.inflate(layoutResId, container, false);
        } else {
            view = createFragmentContentView(inflater, container);
        }
        // A null view here means neither a positive layout id nor a content view was supplied.
        ObjectChecks.checkNotNull(view, "must be override bindFragmentLayoutResId() or createFragmentContentView()");

        // Wrapping applies to both the layout-id and the createFragmentContentView paths;
        // subclasses return false from hasTitleBar to keep the bare content.
        if (hasTitleBar()) {
            view = wrapWithTitleBar(inflater, container, view);
        }
        return view;
    }

    /**
     * 是否固定显示titleBar
     */
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logDebug("ViewCreated the fragment");

        // titleBar must be looked up before initViews so that title setters called from initViews
        // take effect.
        initTitleBar(view);
        initViews(savedInstanceState, view);

        // usesEventBus must return the same value for the whole life so this pairs with the
        // unregister in onDestroyView (onDestroy's finds it already done).
        if (usesEventBus()) {
            // 初始化 Event bus
            EventBusUtils.register(this);
        }
    }

    /**
     * 配置参数
     */
    public void initArguments(@NonNull Bundle bundle) {

    }

    public abstract void initViews(Bundle bundle, View view);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        logDebug("ActivityCreated the fragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        logDebug("Resumed the fragment");

        // Screen name and title are both the simple class name; this runs after
        // LazyFragment.onResume has already dispatched any visibility change.
        TrackLogger.trackScreen(className, className);

        onFragmentResumed();
    }

    /**
     * 每次 onResume 时给子类分发
     */
    public void onFragmentResumed() {
    }

    @Override
    public void onStart() {
        logDebug("Started the fragment");

        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        logDebug("Paused the fragment");
    }

    @Override
    public void onStop() {
        super.onStop();

        logDebug("Stop the fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        logDebug("HiddenChanged the fragment-> " + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        logDebug("setUserVisibleHint the fragment-> " + isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        logDebug("ConfigurationChanged the fragment");
    }

    @Override
    public void onDestroyView() {
        this.viewReady = false;
        super.onDestroyView();

        logDebug("DestroyView the fragment");

        if (usesEventBus()) {
            // 取消注册 Event bus
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;

        super.onDestroy();

        logDebug("Destroyed the fragment");

        if (usesEventBus()) {
            // 取消注册 Event bus
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so no Activity reference is kept past detach; activity is only non-null between
        // onAttach and onDetach.
        this.activity = null;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        logDebug("Attached the fragment");

        // The host must be an AppCompatActivity; any other host throws ClassCastException here.
        this.activity = ((AppCompatActivity) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logDebug("Created the fragment");

        this.destroyed = false;

        FragmentManager fragmentManager = getFragmentManager();
        // Without a FragmentManager the method returns here, so initArguments, AppInitializer and
        // onProfileLoaded are not called on this pass.
        if (fragmentManager == null) return;
        // On re-creation the hidden flag saved by onSaveInstanceState is reapplied with a hide or
        // show transaction; commitAllowingStateLoss lets the commit proceed even if the host's
        // state was already saved.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(KEY_STATE_IS_HIDDEN);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (isHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commitAllowingStateLoss();
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Subclasses get either a non-null bundle or no initArguments call at all.
            initArguments(arguments);
        } else {
            logDebug("arguments is null.");
        }

        // Initialisation is requested on every fragment creation; the account is then loaded using
        // the activity set in onAttach, which runs before onCreate, and handed to onProfileLoaded.
        AppInitializer.getInstance().init(getContext());

        // 加载账户信息
        onProfileLoaded(AccountLoader.load(activity));
    }

    public void onProfileLoaded(@NonNull Account account) {}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        boolean hidden = isHidden();

        logDebug("SaveInstanceState the fragment isHidden: " + hidden);

        outState.putBoolean(KEY_STATE_IS_HIDDEN, hidden);
    }

    @Nullable
    public View createFragmentContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    public abstract int getLayoutResId();

    /**
     * Searches rootView, so it only works once onCreateView has set it; since rootView may be the
     * title wrapper, ids in both the title layout and the content are found.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        ObjectChecks.requireNonNull(rootView, "rootView is null.");
        return this.rootView.findViewById(id);
    }

    public void resetLayout() {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setLayout(int width, int height) {
        ActivityNavigator.setLayout(getContext(), width, height);
    }

    public void hideKeyboard(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getIndex() {
        return index;
    }

    public void setTitleBarLeftActionView(TitleBar.ActionListener listener) {
        if (this.titleBar != null) {
            this.titleBar.setLeftActionImageView(listener);
        }
    }

    /**
     * Only prepends the prefix, e.g. "pager:2" gives "android:switcher:pager:2".
     */
    public String fragmentTag(String tag) {
        return "android:switcher:" + tag;
    }

    public Context createLocaleContext(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration is copied first so the locale change applies only to the new context
        // and leaves the given context's resources untouched.
        Configuration localeConfiguration = new Configuration(configuration);
        localeConfiguration.setLocale(locale);
        return context.createConfigurationContext(localeConfiguration);
    }

    public Resources getLocaleResources(Context context, Locale locale) {
        Context localeContext = createLocaleContext(context, locale);
        return localeContext.getResources();
    }

    public int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        // Looked up by name in the framework package; if the name is not found, getIdentifier
        // returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = system.getIdentifier("status_bar_height", "dimen", "android");
        return system.getDimensionPixelSize(resourceId);
    }

    public final Tracker getTracker() {
        // Goes through the static application instance, so BaseApplication.onCreate must have run;
        // the tracker itself comes from MatomoApplication.
        return BaseApplication.getInstance().getTracker();
    }
}
