/*
 * Shows a login screen with four login modes: account, mobile, SSO and email. Each mode has a
 * LoginModeHandler, and all of them draw into the binding's content layout. handleIntent either
 * hands the intent to NativeLoginRouter for a NATIVE or H5 main mode, or picks a login mode name,
 * with account as the default. initContentView registers the handlers and enters that mode. Three
 * switcher buttons then pick the next mode from a fixed table keyed by currentMode, and
 * updateModeViews redraws their icons to match. Back presses, resume, configuration changes and
 * language-change events are either handled here or forwarded to every handler.
 */
package com.fenlarel.wl.app.main.modules.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.baseclasses.activity.BaseViewBindingActivity;
import com.fenlarel.kits.events.AppLangChangeEvent;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ActivityLoginBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.ConfigHelper;
import handler.AccountLoginHandler;
import handler.EmailLoginHandler;
import handler.MobileLoginHandler;
import handler.SsoLoginHandler;
import widget.ViewClickListener;
import handler.LoginModeHandler;
import handler.LoginModeSwitcher;
import navigation.ActivityNavigator;
import router.NativeLoginRouter;
import login.LoginMode;
import login.MainMode;
import toast.ToastUtils;
import helpers.ActivityStackManager;

public class LoginActivity extends BaseViewBindingActivity<ActivityLoginBinding> implements LoginModeSwitcher {

    /**
     * Keyed by LoginMode enum names. It is filled in initContentView and cleared in onDestroy, so
     * a lookup outside that window returns null and switchLoginMode then does nothing.
     */
    public final ArrayMap<String, LoginModeHandler> modeHandlers = new ArrayMap<>();// 缓存各登录模式处理器
    /**
     * handleIntent sets this directly before the handlers exist. After that, switchLoginMode
     * changes it only when a handler is registered under the requested name.
     */
    public String currentMode;// 当前选中的登录模式
    /**
     * Raw "mainMode" extra. When it is non-empty, onResume skips forwarding to the handlers.
     */
    public String mainMode;

    public static void launch(final Context context, final Bundle data) {
        Intent intent = new Intent(context, LoginActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing LoginActivity in the task has the activities
        // above it cleared and receives these extras as a new intent instead of a second copy
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (null != data) {
            intent.putExtras(data);
        }
        ActivityNavigator.start(context, intent);
    }

    public static void launchWithMode(final Context context, final MainMode mode) {
        launchWithModeAndLink(context, mode, null);
    }

    /**
     * Stores the enum name under "mainMode", which handleIntent compares with NATIVE and H5. A
     * null linkUrl is put into the bundle unchanged.
     */
    public static void launchWithModeAndLink(final Context context, final MainMode mode, final String linkUrl) {
        Bundle args = new Bundle();
        args.putString("linkUrl", linkUrl);
        args.putString("mainMode", mode.name());
        launch(context, args);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {

        // Handlers must be registered before the switchLoginMode call below, because switching
        // finds handlers by name in this map.
        modeHandlers.put(LoginMode.ACCOUNT.name(), new AccountLoginHandler(this, binding.contentLayout));
        modeHandlers.put(LoginMode.MOBILE.name(), new MobileLoginHandler(this, binding.contentLayout));
        modeHandlers.put(LoginMode.SSO.name(), new SsoLoginHandler(this, binding.contentLayout));
        modeHandlers.put(LoginMode.EMAIL.name(), new EmailLoginHandler(this, binding.contentLayout));

        // Old and new names are equal here, so switchLoginMode skips onExit and only calls onEnter
        // on the starting handler.
        switchLoginMode(currentMode);
        updateModeViews(currentMode);

        // Each button offers one of the three modes other than the current one. For example, from
        // ACCOUNT the buttons give MOBILE, EMAIL and SSO; from MOBILE they give EMAIL, ACCOUNT and
        // SSO. This matches the icons updateModeViews shows for each mode.
        binding.firstLoginType.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // MOBILE is the result whenever currentMode matches none of the four names.
                String mode = LoginMode.MOBILE.name();
                if (currentMode.equals(LoginMode.ACCOUNT.name())){
                    mode = LoginMode.MOBILE.name();
                } else if (currentMode.equals(LoginMode.MOBILE.name())){
                    mode = LoginMode.EMAIL.name();
                } else if (currentMode.equals(LoginMode.EMAIL.name())){
                    mode = LoginMode.MOBILE.name();
                }else if (currentMode.equals(LoginMode.SSO.name())){
                    mode = LoginMode.MOBILE.name();
                }

                updateModeViews(mode);
                switchLoginMode(mode);
            }
        });
        binding.secondLoginType.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                String mode = LoginMode.MOBILE.name();
                if (currentMode.equals(LoginMode.ACCOUNT.name())){
                    mode = LoginMode.EMAIL.name();
                } else if (currentMode.equals(LoginMode.MOBILE.name())){
                    mode = LoginMode.ACCOUNT.name();
                } else if (currentMode.equals(LoginMode.EMAIL.name())){
                    mode = LoginMode.ACCOUNT.name();
                } else if (currentMode.equals(LoginMode.SSO.name())){
                    mode = LoginMode.EMAIL.name();
                }
                updateModeViews(mode);
                switchLoginMode(mode);
            }
        });
        binding.thirdLoginType.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                String mode = LoginMode.MOBILE.name();
                if (currentMode.equals(LoginMode.ACCOUNT.name())){
                    mode = LoginMode.SSO.name();
                } else if (currentMode.equals(LoginMode.MOBILE.name())){
                    mode = LoginMode.SSO.name();
                } else if (currentMode.equals(LoginMode.EMAIL.name())){
                    mode = LoginMode.SSO.name();
                } else if (currentMode.equals(LoginMode.SSO.name())){
                    mode = LoginMode.ACCOUNT.name();
                }
                updateModeViews(mode);
                switchLoginMode(mode);
            }
        });

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 实现双击返回才能退出App
                long currentBackPressTime = SystemClock.uptimeMillis();
                // Two presses less than 4000 ms apart on the uptime clock exit the app. For
                // example, presses at 10000 and 12500 ms differ by 2500, so the second press
                // finishes every activity in the stack and opens the home screen; a gap of 5000
                // only records the new time and shows the toast again.
                if (currentBackPressTime - lastBackPressUptime < 4000) {
                    lastBackPressUptime = 0; // 重置标志位
                    ActivityStackManager.getInstance().finishAll();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // startActivity runs only when some activity resolves the home intent, which
                    // avoids ActivityNotFoundException.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {//解析这个意图
                        startActivity(intent);
                    }
                } else {
                    // 未超过时间，显示提示信息
                    lastBackPressUptime = currentBackPressTime;
                    ToastUtils.INSTANCE.show(R.string.double_click_exit);
                }
            }
        });

        // 尝试加载配置
        ConfigHelper.getInstance().loadConfig(null);
    }

    @Override
    public boolean handleIntent(Intent intent, boolean hasContentView) {
        mainMode = intent.getStringExtra("mainMode");
        // For NATIVE or H5, the intent goes to the router and true is returned without calling
        // super. Any other value, including null, falls through to choosing a login mode.
        if (MainMode.NATIVE.name().equals(mainMode)) {
            NativeLoginRouter.openNative(this, intent);
            resetStatusBar();
            return true;
        } else if (MainMode.H5.name().equals(mainMode)) {
            NativeLoginRouter.openH5(this, intent);
            resetStatusBar();
            return true;
        } else {
            String mode = intent.getStringExtra("loginMode");
            // A missing or empty "loginMode" extra becomes ACCOUNT.
            if (null == mode || mode.length() <= 0) {
                mode = LoginMode.ACCOUNT.name();
            }
            // On create (no content view yet) only currentMode is recorded (the handlers come later,
            // in initContentView); on a new intent the handlers switch at once.
            if (hasContentView) {
                this.switchLoginMode(mode);
                // Passes currentMode rather than mode, so the icons follow the mode actually
                // entered. That differs from mode when no handler exists for it.
                updateModeViews(currentMode);
            } else {
                this.currentMode = mode;
            }
            return super.handleIntent(intent, hasContentView);
        }
    }

    @Override
    public void switchLoginMode(String loginMode) {
        // When the names differ, the old handler's onExit runs before the new handler's onEnter.
        // currentMode is assigned only after a handler for the new name is found.
        log("loginMode--> form: " + currentMode + " to: " + loginMode);

        // 退出旧模式
        LoginModeHandler oldHandler = modeHandlers.get(currentMode);
        if (oldHandler != null && !TextUtils.equals(loginMode, currentMode)) {
            oldHandler.onExit();
        }

        // 进入新模式
        LoginModeHandler newHandler = modeHandlers.get(loginMode);
        if (newHandler != null) {
            newHandler.onEnter();
            currentMode = loginMode;
        }
    }

    @Override
    public ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    /**
     * 在需要更新界面的地方调用即可（比如模式切换成功后）
     */
    public void updateModeViews(String mode) {
        // The first and second icons show the modes those buttons switch to. The third slot shows
        // text for every mode except SSO, where the icon replaces it. Unknown names leave the
        // views unchanged; a null mode throws at mode.equals.
        if (mode.equals(LoginMode.ACCOUNT.name())) {
            binding.firstIcon.setImageResource(R.mipmap.mobile);
            binding.secondIcon.setImageResource(R.mipmap.email);
            binding.thirdIcon.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.VISIBLE);
        } else if (mode.equals(LoginMode.MOBILE.name())){
            binding.firstIcon.setImageResource(R.mipmap.email);
            binding.secondIcon.setImageResource(R.mipmap.username);
            binding.thirdIcon.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.VISIBLE);
        }else if (mode.equals(LoginMode.EMAIL.name())){
            binding.firstIcon.setImageResource(R.mipmap.mobile);
            binding.secondIcon.setImageResource(R.mipmap.username);
            binding.thirdIcon.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.VISIBLE);
        }else if (mode.equals(LoginMode.SSO.name())){
            binding.firstIcon.setImageResource(R.mipmap.mobile);
            binding.secondIcon.setImageResource(R.mipmap.email);
            binding.thirdText.setVisibility(View.GONE);
            binding.thirdIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls destroy on every handler, skipping null entries. The clear that follows makes
        // later lookups in switchLoginMode find nothing.
        for (LoginModeHandler handler : modeHandlers.values()) {
            if (null != handler) {
                handler.destroy();
            }
        }
        modeHandlers.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handlers are resumed only when no main mode is set. pendingRefresh is then reset, so one
        // refresh request is used up by a single resume.
        if (null != mainMode && mainMode.length() > 0) {
            // Others!
        } else {
            for (LoginModeHandler handler : modeHandlers.values()) {
                if (null != handler) {
                    handler.onResume(pendingRefresh);
                }
            }
            pendingRefresh = false;
        }
    }

    /**
     * Uptime in milliseconds of the last back press that did not exit; set to 0 after an exit.
     */
    public long lastBackPressUptime;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLangChangeEvent(final AppLangChangeEvent ignored) {
        // Restart login activity
        final Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK starts a fresh task. No mainMode extra is sent, so the new
        // instance takes the login-mode path in handleIntent and reopens the same mode from
        // "loginMode".
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("loginMode", currentMode);
        ActivityNavigator.startWithAnimation(this, intent, 0, 0);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each handler gets the new configuration after super has applied it.
        for (LoginModeHandler handler : modeHandlers.values()) {
            if (null != handler) {
                handler.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Static so it outlives any one instance. The account screens opened from here set it and
     * onResume clears it.
     */
    public static boolean pendingRefresh = false;

    @Override
    public boolean isEventRegistrationEnabled() {
        return true;
    }

}
