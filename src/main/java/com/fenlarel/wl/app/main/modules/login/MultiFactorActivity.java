/*
 * Runs a second verification step: the user requests a code for loginName and tenantCode, then
 * submits it through CodeApi.loginWithCode. handleIntent reads both values from the launch intent,
 * and initContentView wires the send, cancel and submit buttons plus an input watcher. The
 * countdownActive and sendingCode flags are shared by the send callback and onInputChanged to
 * decide which buttons are enabled. Opening this screen sets LoginActivity.pendingRefresh, so the
 * login handlers refresh on that screen's next resume.
 */
package com.fenlarel.wl.app.main.modules.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ActivityMultiFactorBinding;
import com.fenlarel.wl.app.main.modules.login.base.BaseLoginActivity;

import countdown.CountdownListener;
import login.CodeApi;

import java.util.HashMap;
import java.util.Map;

import navigation.ActivityNavigator;
import toast.ToastUtils;
import ui.DrawableSpan;
import widget.ViewClickListener;

public class MultiFactorActivity extends BaseLoginActivity<ActivityMultiFactorBinding> {

    public String tenantCode;
    public String loginName;

    /**
     * Becomes true after a successful send and stays true until the next send starts or fails.
     * Nothing in the countdown listener clears it.
     */
    public boolean countdownActive = false;
    /**
     * Set in the callback's onStart and cleared on success or error. sendCode returns early while
     * it is true, so repeated taps do not start overlapping requests.
     */
    public boolean sendingCode = false;

    public static void launch(final Context context, final Bundle data) {
        Intent intent = new Intent(context, MultiFactorActivity.class);
        if (null != data) {
            intent.putExtras(data);
        }
        ActivityNavigator.start(context, intent);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {

        setupReasonText();
        // The screen opens with the send button enabled and labelled send_code_text.
        setSendButtonState(binding.verityCodeFieldId.getRightTextButtonView(), R.string.send_code_text, true);//表示启用
        binding.verityCodeFieldId.setRightTextButtonClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                sendCode();
                if (binding.verityCodeFieldId.getRightTextButtonView().isEnabled()){
                    binding.verityCodeFieldId.focusInput();
                }
            }
        });
        binding.cancelBtnId.setOnClickListener(cancelClickListener);
        binding.submitBtnId.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                submitCode();
            }
        });
        binding.verityCodeFieldId.addInputWatcher(inputWatcher);

        // The flag is static, so LoginActivity reads it in its own onResume and resets it there.
        LoginActivity.pendingRefresh = true;
    }

    @Override
    public ActivityMultiFactorBinding createBinding() {
        return ActivityMultiFactorBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needsSwipeBack() {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, boolean hasContentView) {
        // The tenant code arrives under the "companyCode" key.
        tenantCode = intent.getStringExtra("companyCode");
        loginName = intent.getStringExtra("loginName");
        return super.handleIntent(intent, hasContentView);
    }

    @Override
    public void onInputChanged() {
        // Submit needs both a non-empty code and a successful send. For example, typing a code
        // before any send succeeds still leaves submit disabled.
        if (binding.verityCodeFieldId.getTextValue().length() > 0 && countdownActive) {
            setButtonEnabled(binding.submitBtnId, true);
        } else {
            setButtonEnabled(binding.submitBtnId, false);
        }
        final TextView codeBtn = binding.verityCodeFieldId.getRightTextButtonView();
        // The send button is re-enabled with its original label whenever no countdown is running.
        if (!isCountingDown()) {
            setSendButtonState(codeBtn, R.string.send_code_text, true);//表示启用
        } else {
            setSendButtonEnabled(codeBtn, false);//表示不可用
        }
    }

    @Override
    public void onDestroy() {
        // The watcher is removed before super.onDestroy, while the binding is still in use.
        binding.verityCodeFieldId.removeInputWatcher(inputWatcher);
        super.onDestroy();
    }

    /**
     * Performs no empty check of its own; onInputChanged disabling the button is the only
     * gate.
     */
    public final void submitCode() {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("code", binding.verityCodeFieldId.getTextValue());
        requestParams.put("tenantCode", tenantCode);
        CodeApi.loginWithCode(this, requestParams, loginName, null);
    }

    /**
     * Posts loginName and tenantCode to the check-code endpoint. Button state is driven only by
     * the callback below.
     */
    public final void sendCode() {
        if (sendingCode) {
            return;
        }
        final ApiServerCallback<ApiBaseResponse<String>> callback = new ApiServerCallback<ApiBaseResponse<String>>() {
            // The button is captured once when the callback is created, so success and error both
            // update the same view.
            public final TextView codeButton = binding.verityCodeFieldId.getRightTextButtonView();

            @Override
            public void onSuccess(final ApiBaseResponse<String> response) {
                // Flags are updated before onInputChanged so the submit state already reflects the
                // successful send. The countdown then runs on the send button with an empty
                // listener.
                countdownActive = true;
                sendingCode = false;
                onInputChanged();
                startCountdown(codeButton, new CountdownListener() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onTick(final long millisUntilFinished) {
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                // A null or empty message shows no toast. The button is still reset and re-enabled
                // so the user can try again.
                if (null != message && message.length() > 0) {
                    ToastUtils.show(message);
                }
                countdownActive = false;
                sendingCode = false;
                resetCodeButton();
                setSendButtonState(codeButton, R.string.send_code_text, true);
            }

            @Override
            public void onStart() {
                // Marks a send as in flight before super.onStart, so further taps are ignored
                // until the callback finishes.
                countdownActive = false;
                sendingCode  = true;
                super.onStart();
            }
        };
        final Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("tenantCode", tenantCode);
        ServerApi.INSTANCE.login_post("/ecosaasuua/api/ecosaas/uua/login/check/code", params, callback);
    }

    public final void setupReasonText() {
        // The two leading spaces matter: the span covers only character 0, which is drawn as the
        // warning icon, and the second space is kept as a gap before the text.
        final String reason = "  " + getLocalizedString(R.string.authentication_reason_text);
        final SpannableStringBuilder sb = SpannableStringBuilder.valueOf(reason);
        final int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_13dp);
        final Drawable warnIcon = getResources().getDrawable(R.mipmap.warn_tint);
        // The icon's bounds are set to a 13dp square, matching the dimension read above.
        warnIcon.setBounds(0, 0, iconSize, iconSize);
        final DrawableSpan span = new DrawableSpan(warnIcon);
        sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.promptTextId.setText(sb);
    }
}
