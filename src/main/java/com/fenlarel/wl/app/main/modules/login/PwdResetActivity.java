/*
 * Takes a new password typed twice, checks that both entries match, RSA-encrypts it with the
 * environment's public key and sends it through one of three CodeApi calls chosen by the "action"
 * extra. handleIntent copies the launch extras into the public fields, and the request builders
 * and callbacks read them from there. On start, loadPasswordRules fetches the tenant's password
 * rules and shows them in one of two layouts. The input watcher enables submit only while both
 * fields hold text. Only the init and IDP flows pass callbacks, which save the account and, for
 * init, log a tracking event.
 */
package com.fenlarel.wl.app.main.modules.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.model.login.PwdRulesModel;
import com.fenlarel.kits.api.model.login.UuaModel;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ActivityResetPwdBinding;
import com.fenlarel.wl.app.main.modules.login.base.BaseLoginActivity;

import session.LoginRecord;

import config.EnvConfig;

import login.CodeApi;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import navigation.ActivityNavigator;
import utils.RsaUtils;

import widget.ViewClickListener;

import toast.ToastUtils;

import analytics.TrackLogger;

import router.NativeLoginRouter;

import login.LoginMode;

/**
 * 重置密码页面
 */
public class PwdResetActivity extends BaseLoginActivity<ActivityResetPwdBinding> {
    /**
     * These are filled from intent extras in handleIntent. action picks the submit path, loginMode
     * picks the tracking type and the saved mode, and the other fields go into request maps under
     * different keys per endpoint.
     */
    public String loginName;
    public String companyCode;
    public String action;
    public String type;
    public String remark;
    public String loginType;
    public String loginMode;

    /**
     * 页面跳转
     *
     * @param context 上下文
     * @param bundle  参数
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PwdResetActivity.class);
        // With no bundle the page starts without extras, so every field below stays null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        binding.submitButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                submitPassword();
            }
        });

        binding.backButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Back opens the native login route through NativeLoginRouter instead of only
                // closing this page.
                NativeLoginRouter.open(activity);
            }
        });

        // Both inputs share one watcher, which drives onInputChanged and is removed again in
        // onDestroy.
        binding.newPasswordInput.addInputWatcher(inputWatcher);
        binding.confirmPasswordInput.addInputWatcher(inputWatcher);

        // 如果有备注，显示
        if (!TextUtils.isEmpty(remark)) {
            binding.remarkText.setText(remark);
        }

        // 加载密码校验规则
        loadPasswordRules();
        // Raises the static LoginActivity.pendingRefresh flag as soon as this page is built,
        // before any submit.
        LoginActivity.pendingRefresh = true;
    }

    // 修改密码
    public final void submitPassword() {
        // Hides the keyboard first, so it also closes when the match check below stops the submit.
        toggleSoftKeyboard(false);
        String newPwd = binding.newPasswordInput.getTextValue();
        String confirmPwd = binding.confirmPasswordInput.getTextValue();
        // 检验俩次密码是否一致 告诉你密码不一致即可
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.show(getLocalizedString(R.string.password_not_identical_text));
            return;
        }

        // 修改密码
        if ("init".equals(action)) {
            resetPwdForInit(newPwd);
        } else if ("initIdp".equals(action)) {
            resetPwdForIdp(newPwd);
        } else {
            resetPwdDefault(newPwd);
        }
    }

    @Override
    public boolean shouldExitOnDoubleBack() {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, boolean hasContentView) {
        // A missing extra makes its field null.
        loginName = intent.getStringExtra("loginName");
        companyCode = intent.getStringExtra("companyCode");
        type = intent.getStringExtra("type");
        remark = intent.getStringExtra("remark");
        loginType = intent.getStringExtra("loginType");
        action = intent.getStringExtra("action");
        loginMode = intent.getStringExtra("loginMode");
        return super.handleIntent(intent, hasContentView);
    }

    public final void resetPwdForInit(String pwd) {
        ResultCallback<UuaModel> nativeLoginApiCallback = new ResultCallback<UuaModel>() {

            @Override
            public void onSuccess(UuaModel model) {
                if (model != null) {
                    LoginRecord.saveAccount(loginName, companyCode);
                    // This local type hides the activity's type field inside the callback.
                    String type = getTrackType();
                    if (type != null) {
                        TrackLogger.setOpenId(model.openId);
                        TrackLogger.getInstance().withClientCode(model.clientCode).track(type, "success", loginName);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                String type = getTrackType();
                if (type != null) {
                    TrackLogger.setOpenId(null);
                    // On failure the open id is cleared, the client code is empty and the label
                    // carries the message, so msg "timeout" gives "fail-timeout".
                    TrackLogger.getInstance().withClientCode("").track(type, "fail-" + msg, loginName);
                }
            }

            // ACCOUNT maps to the account-password event and MOBILE to the verification-code
            // event. An empty or other loginMode gives null, so neither callback logs anything.
            public final String getTrackType() {
                String type = null;
                if (!TextUtils.isEmpty(loginMode)) {
                    if (loginMode.equals(LoginMode.ACCOUNT.name())) {
                        type = "LOGIN_APP_ACCOUNT_PASSWORD";
                    } else if (loginMode.equals(LoginMode.MOBILE.name())) {
                        type = "LOGIN_APP_VERIFICATION_CODE";
                    }
                    return type;
                }
                return type;
            }
        };

        Map<String, String> map = new HashMap<>();
        String newPwd = RsaUtils.encrypt(pwd, EnvConfig.getInstance().getRsaPublicKey());
        // A null or empty cipher text stops here with a toast, before any request is made.
        if (newPwd == null || newPwd.length() <= 0) {
            ToastUtils.show("密码加密异常");
            return;
        }
        map.put("password", newPwd);
        // This endpoint takes the cipher text as "password" and the loginType extra as "type".
        map.put("type", loginType);
        CodeApi.initPassword(activity, map, nativeLoginApiCallback);
    }

    // 重置密码
    public final void resetPwdForIdp(String pwd) {
        ResultCallback<Boolean> nativeLoginApiCallback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean resp) {
                // A null or false response counts as failure, so nothing is saved.
                if (Boolean.TRUE.equals(resp)) {
                    // loginMode is stored only when non-empty, but the account is saved either
                    // way.
                    if (loginMode != null && loginMode.length() > 0) {
                        LoginRecord.saveLoginMode(loginMode);
                    }
                    LoginRecord.saveAccount(loginName, companyCode);
                }
            }
        };

        Map<String, String> map = new HashMap<>();
        String newPwd = RsaUtils.encrypt(pwd, EnvConfig.getInstance().getRsaPublicKey());
        if (newPwd == null || newPwd.length() <= 0) {
            ToastUtils.show("密码加密异常");
            return;
        }
        map.put("new_pwd", newPwd);//新密码
        map.put("corp_code", companyCode);
        // The IDP reset sends loginName as "mobile" and companyCode as "corp_code".
        map.put("mobile", loginName);
        CodeApi.resetIdpPassword(activity, map, nativeLoginApiCallback);
    }

    /**
     * 修改密码
     */
    public final void resetPwdDefault(String pwd) {
        // The map is filled before encryption and is simply dropped if encryption fails.
        Map<String, String> map = new HashMap<>();
        map.put("tenantCode", companyCode);
        map.put("value", loginName);
        map.put("type", type);
        String newPwd = RsaUtils.encrypt(pwd, EnvConfig.getInstance().getRsaPublicKey());
        if (newPwd == null || newPwd.length() <= 0) {
            ToastUtils.show("密码加密异常");
            return;
        }
        map.put("newPwd", newPwd);//新密码
        // No callback is passed, so this page takes no action on the result.
        CodeApi.updatePassword(activity, map, null);
    }

    @Override
    public void onDestroy() {
        // The watchers are detached before super.onDestroy, while binding is still in use here.
        binding.newPasswordInput.removeInputWatcher(inputWatcher);
        binding.confirmPasswordInput.removeInputWatcher(inputWatcher);
        super.onDestroy();
    }

    @Override
    public void onInputChanged() {
        String newPwd = binding.newPasswordInput.getTextValue();
        String confirmPwd = binding.confirmPasswordInput.getTextValue();
        // Only emptiness is checked: "a" with "" keeps submit disabled, and "a" with "b" enables
        // it. The match is checked later in submitPassword.
        if (newPwd.length() > 0 && confirmPwd.length() > 0) {
            setButtonEnabled(binding.submitButton, true);
        } else {
            setButtonEnabled(binding.submitButton, false);
        }
    }

    @Override
    public ActivityResetPwdBinding createBinding() {
        return ActivityResetPwdBinding.inflate(getLayoutInflater());
    }

    /**
     * 加载密码校验规则
     */
    public void loadPasswordRules() {
        ApiServerCallback<ApiBaseResponse<PwdRulesModel>> pwdRulesCallback = new ApiServerCallback<ApiBaseResponse<PwdRulesModel>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ApiBaseResponse<PwdRulesModel> response) {

                // If data or the rule list is null, the cleared state from onStart remains and no
                // rules are shown.
                if (response.data != null && response.data.passwordRulesContent != null) {
                    StringBuilder rule = new StringBuilder();
                    // For sysID "uua" the rules are joined into one line, so ["8-16 chars",
                    // "digits"] becomes "8-16 chars, digits". Otherwise each rule goes on its own
                    // line in rulesLayout, which is made visible.
                    if ("uua".equals(response.data.sysID)) {
                        binding.rulesText.setText(TextUtils.join(", ", response.data.passwordRulesContent));
                    } else {
                        for (String item : response.data.passwordRulesContent) {
                            rule.append(item).append("\n");
                        }
                        binding.rulesLayout.setVisibility(View.VISIBLE);
                        binding.rulesContentText.setText(rule.toString());
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // An error with a null or empty message is silently ignored.
                if (error != null && error.length() > 0) {
                    ToastUtils.show(error);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Both displays are emptied and the list layout hidden before the request, so
                // rules from an earlier load never remain on screen.
                binding.rulesText.setText("");
                binding.rulesLayout.setVisibility(View.GONE);
                binding.rulesContentText.setText("");
            }
        };
        Map<String, String> map = new HashMap<>();
        // Rules are looked up per tenant, using companyCode as "tenant_code".
        map.put("tenant_code", companyCode);
        ServerApi.INSTANCE.login_get("/ecosaasportal/api/ecosaas/portal/app/setting/newRules", map, pwdRulesCallback);
    }
}
