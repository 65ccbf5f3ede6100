/*
 * Builds the account-and-password login form from its stub and sends the login through CodeApi.
 * createView binds the layout and wires the fields, buttons, language switch and privacy view;
 * onInputChanged keeps the login button enabled only while all three fields hold text, and login
 * collects them into the request.
 */
package handler;

import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiAccountLoginBinding;
import com.fenlarel.wl.app.main.modules.login.RetrievePwdActivity;

import java.util.HashMap;
import java.util.Map;

import login.CodeApi;
import widget.ViewClickListener;

/** Company, account and password; the forgotten-password link leads to the recovery. */
public class AccountLoginHandler extends LoginModeHandler {
    /**
     * Null until createView runs; onInputChanged and login both read it.
     */
    public UiAccountLoginBinding binding;

    public AccountLoginHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        binding = UiAccountLoginBinding.bind(inflate(R.id.account_login_stub, R.layout.ui_account_login));
        binding.companyField.addInputWatcher(inputWatcher);
        binding.accountNameField.addInputWatcher(inputWatcher);
        binding.passwordField.addInputWatcher(inputWatcher);
        binding.loginButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                login();
            }
        });
        binding.forgotPwdButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // No extra data is passed to the recovery screen.
                RetrievePwdActivity.startActivity(getActivity(), null);
            }
        });
        setupLanguageSwitch(binding.switchLanguageButton);
        setupPrivacy(binding.privatePolicy);
        return binding.getRoot();
    }

    @Override
    public void onInputChanged() {
        // Lengths are not trimmed here, so a field holding only spaces still enables the button,
        // although login then sends it as "".
        setButtonEnabled(binding.loginButton, binding.companyField.getTextValue().length() > 0
                && binding.accountNameField.getTextValue().length() > 0
                && binding.passwordField.getTextValue().length() > 0);
    }

    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put("tenantCode", binding.companyField.getTextValue().trim());
        params.put("loginName", binding.accountNameField.getTextValue().trim());
        // The password is sent as typed, keeping leading and trailing spaces that the other two
        // fields lose.
        params.put("password", binding.passwordField.getTextValue());
        CodeApi.loginByAccount(getActivity(), params, null);
    }
}
