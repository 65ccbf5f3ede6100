package handler;

import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiMobileLoginBinding;

import java.util.HashMap;
import java.util.Map;

import a4.Validators;
import f6.CodeApi;
import g6.ResultCallback;
import q3.ViewClickListener;
import x6.LoginModeHandler;
import x6.LoginModeSwitcher;

/** Mobile number, graph code and the SMS code the server sends. */
public class MobileLoginHandler extends LoginModeHandler {
    public UiMobileLoginBinding binding;

    public MobileLoginHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        binding = UiMobileLoginBinding.bind(inflate(R.id.mobile_login_stub, R.layout.ui_mobile_login));
        binding.mobileField.addInputWatcher(inputWatcher);
        binding.graphCodeField.addInputWatcher(inputWatcher);
        binding.smsCodeField.addInputWatcher(inputWatcher);
        requestGraphCode(binding.graphCodeField);
        binding.smsCodeField.setRightTextButtonClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                sendCode();
            }
        });
        binding.loginButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                login();
            }
        });
        setupLanguageSwitch(binding.languageSwitchButton);
        setupPrivacy(binding.privatePolicy);
        return binding.getRoot();
    }

    /** Back from a screen this login opened: the graph code shown was spent, so a new one is shown. */
    @Override
    public void onResume(boolean refresh) {
        if (refresh && binding != null) {
            requestGraphCode(binding.graphCodeField);
        }
    }

    @Override
    public void onInputChanged() {
        binding.mobileField.setError(null);
        binding.graphCodeField.setError(null);
        setButtonEnabled(binding.loginButton, binding.mobileField.getTextValue().length() > 0
                && binding.graphCodeField.getTextValue().length() > 0
                && binding.smsCodeField.getTextValue().length() > 0);
    }

    public void sendCode() {
        String mobile = binding.mobileField.getTextValue().trim();
        if (!Validators.isMobile(mobile)) {
            binding.mobileField.setError(getActivity().getString(R.string.input_correct_mobile));
            return;
        }
        if (binding.graphCodeField.getTextValue().trim().isEmpty()) {
            binding.graphCodeField.setError(getActivity().getString(R.string.input_graph_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        putGraphCode(params, binding.graphCodeField);
        CodeApi.sendLoginSms(getActivity(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onCodeSent(binding.smsCodeField);
            }

            @Override
            public void onError(int code, String msg) {
                // A graph code is good for one try.
                requestGraphCode(binding.graphCodeField);
            }
        });
    }

    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", binding.mobileField.getTextValue().trim());
        params.put("code", binding.smsCodeField.getTextValue().trim());
        CodeApi.loginByMobile(getActivity(), params, null);
    }
}
