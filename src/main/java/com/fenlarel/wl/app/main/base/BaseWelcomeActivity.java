package com.fenlarel.wl.app.main.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.api.model.config.Policy;
import com.fenlarel.kits.baseclasses.activity.BaseViewBindingActivity;
import com.fenlarel.wl.app.main.IntroduceActivity;
import com.fenlarel.wl.app.widgets.popup.PrivacyPolicyForcedPopupView;
import com.google.gson.Gson;

import navigation.ActivityNavigator;
import popup.PopupFactory;
import session.AppSessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start screens (splash, intro): full screen, no title bar, and the routing on from them: the intro on the
 * first run, then the login, or the main screen of the stored mode once logged in.
 */
public abstract class BaseWelcomeActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> {
    public static final String LOGIN_ACTIVITY = "com.fenlarel.wl.app.main.modules.login.LoginActivity";
    public static final String NATIVE_MAIN_ACTIVITY = "com.fenlarel.wl.app.main.MainActivity";
    public static final String H5_MAIN_ACTIVITY = "com.fenlarel.wl.app.jsbridge.MainBridgeActivity";

    /** The privacy policy the splash fetched, null when the server gave none. */
    public static Policy policy;

    /** True until the first onResume of this instance. */
    public boolean isFirstLaunch = true;
    public boolean updateCheckDisabled = false;
    /** The UI version the server gave ("v3" asks for the update check). */
    public String uiVersion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    public abstract void onInit(@Nullable Bundle savedInstanceState);

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public boolean isBackPressEnabled() {
        return true;
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isBackPressEnabled()) {
            super.onBackPressed();
        }
    }

    /** Leaves the start screens: a forced privacy policy first, the intro once, then the main screen (or the login). */
    public void goNext() {
        if (policy != null && policy.forced && !ServiceProfile.isPrivacyPolicyAgreed()) {
            showForcedPrivacyPolicy(policy);
        } else if (!ServiceProfile.isAppIntroduceShown()) {
            Intent intent = getIntent();
            IntroduceActivity.startIntroduce(this, intent.getExtras(), intent.getData());
            finishWithAnim(0, 0);
        } else {
            goToMain();
        }
    }

    /** Agreeing records it and goes on; refusing leaves the app, which can't be used without it. */
    public void showForcedPrivacyPolicy(Policy forcedPolicy) {
        JSONObject json;
        try {
            json = new JSONObject(new Gson().toJson(forcedPolicy));
        } catch (JSONException e) {
            json = new JSONObject();
        }
        new PopupFactory.PopupBuilder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(new PrivacyPolicyForcedPopupView(this, json)
                        .setConfirmListener(v -> {
                            ServiceProfile.agreePrivacyPolicy();
                            goNext();
                        })
                        .setCancelListener(v -> finishWithAnim(0, 0)))
                .show();
    }

    /** The login when nobody is logged in, else the main screen of the stored mode; extras and data go along. */
    public void goToMain() {
        String target;
        if (!AppSessionManager.INSTANCE.isLoggedIn()) {
            target = LOGIN_ACTIVITY;
        } else if ("H5".equals(AppSessionManager.INSTANCE.getMainMode())) {
            target = H5_MAIN_ACTIVITY;
        } else {
            target = NATIVE_MAIN_ACTIVITY;
        }
        Intent intent = new Intent().setClassName(this, target);
        Intent current = getIntent();
        if (current.getExtras() != null) {
            intent.putExtras(current.getExtras());
        }
        intent.setData(current.getData());
        ActivityNavigator.start(this, intent);
        finishWithAnim(0, 0);
    }

    public void finishWithAnim(int enterAnim, int exitAnim) {
        finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        postOnMainThreadDelayed(runnable, delayMillis);
    }

    public void removeRunnable(Runnable runnable) {
        removeMainThreadCallbacks(runnable);
    }
}
