/*
 * Runs the SMS recovery form: company code and mobile, then a code sent to that mobile, then the
 * new-password screen. The three fields share the input watcher, so each edit clears the field
 * errors and re-checks the next-step button. The code button runs sendCode, which checks company
 * and mobile before asking the server; on success it starts the shared countdown and focuses the
 * code field. next sends the same account with the code and, once the server accepts it, opens
 * PwdResetActivity with the account.
 */
package handler;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiSmsRetrieveBinding;
import com.fenlarel.wl.app.main.modules.login.PwdResetActivity;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import login.CodeApi;
import login.LoginMode;
import login.RetrieveType;
import login.Validators;
import widget.ViewClickListener;

/** Recovery by SMS: company, mobile and the code sent to it; then a new password is set. */
public class SmsRetrieveHandler extends LoginModeHandler {
    public UiSmsRetrieveBinding binding;

    public SmsRetrieveHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        binding = UiSmsRetrieveBinding.bind(inflate(View.NO_ID, R.layout.ui_sms_retrieve));
        binding.companyField.addInputWatcher(inputWatcher);
        binding.mobileField.addInputWatcher(inputWatcher);
        binding.smsValCodeField.addInputWatcher(inputWatcher);
        // The code field's right-hand button requests the code whether or not the next-step button
        // is enabled.
        binding.smsValCodeField.setRightTextButtonClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                sendCode();
            }
        });
        binding.nextStepButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                next();
            }
        });
        binding.cancelButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getActivity().finish();
            }
        });
        binding.forgetPwdByEmail.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                switcher.switchLoginMode(RetrieveType.EMAIL.name());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onInputChanged() {
        // Clears the errors that sendCode may have set as soon as the user edits.
        binding.companyField.setError(null);
        binding.mobileField.setError(null);
        setButtonEnabled(binding.nextStepButton, binding.companyField.getTextValue().trim().length() > 0
                && binding.mobileField.getTextValue().trim().length() > 0
                && binding.smsValCodeField.getTextValue().trim().length() > 0);
    }

    /**
     * A new map on each call, so the "code" that next adds never reaches a later sendCode.
     */
    public Map<String, String> account() {
        Map<String, String> params = new HashMap<>();
        params.put("tenantCode", binding.companyField.getTextValue().trim());
        params.put("mobile", binding.mobileField.getTextValue().trim());
        return params;
    }

    public void sendCode() {
        final Map<String, String> params = account();
        // tenantCode is never null here because account() puts the trimmed text, so blank input
        // gives "" and this error.
        if (params.get("tenantCode").isEmpty()) {
            binding.companyField.setError(getActivity().getString(R.string.input_company));
            return;
        }
        if (!Validators.isMobile(params.get("mobile"))) {
            binding.mobileField.setError(getActivity().getString(R.string.input_correct_mobile));
            return;
        }
        CodeApi.sendRetrieveSms(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Starts the countdown on the code field's button and moves the focus into the
                // field.
                onCodeSent(binding.smsValCodeField);
            }
        });
    }

    public void next() {
        final Map<String, String> params = account();
        // next does not re-check company or mobile; the button is enabled only when all three
        // fields are non-blank.
        params.put("code", binding.smsValCodeField.getTextValue().trim());
        CodeApi.checkRetrieveSms(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String loginName) {
                Bundle args = new Bundle();
                // loginName is the mobile as typed; the name the server returned goes only into
                // the remark text.
                args.putString("loginName", params.get("mobile"));
                args.putString("companyCode", params.get("tenantCode"));
                args.putString("type", RetrieveType.SMS.name());
                args.putString("action", "update");
                args.putString("remark", getActivity().getString(R.string.retrieve_set_password, loginName));
                args.putString("loginMode", LoginMode.ACCOUNT.name());
                PwdResetActivity.startActivity(getActivity(), args);
            }
        });
    }
}
