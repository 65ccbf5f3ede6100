/*
 * The e-mail variant of the code login: it inflates its layout from a stub, hands the fields to
 * setUpForm, and answers the base class's hooks with the "email" parameter, the Validators e-mail
 * check and the CodeApi e-mail calls.
 */
package handler;

import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiEmailLoginBinding;

import java.util.Map;

import callback.ResultCallback;
import login.CodeApi;
import login.Validators;

/** E-mail address, graph code and the code the server sends by e-mail. */
public class EmailLoginHandler extends CodeLoginHandler {
    public UiEmailLoginBinding binding;

    public EmailLoginHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        binding = UiEmailLoginBinding.bind(inflate(R.id.email_login_stub, R.layout.ui_email_login));
        // The layout's smsCodeField serves here as the field for the e-mailed code.
        return setUpForm(binding.getRoot(), binding.emailField, binding.graphCodeField, binding.smsCodeField,
                binding.loginButton, binding.languageSwitchButton, binding.privatePolicy);
    }

    @Override
    protected String addressKey() {
        return "email";
    }

    @Override
    protected boolean isValidAddress(String address) {
        return Validators.isEmail(address);
    }

    @Override
    protected int invalidAddressMessage() {
        return R.string.input_correct_email;
    }

    @Override
    protected void requestCode(Map<String, String> params, ResultCallback<String> callback) {
        CodeApi.sendLoginEmail(getActivity(), params, callback);
    }

    @Override
    protected void loginWithCode(Map<String, String> params) {
        // No callback is passed, so this handler reacts to neither the result nor a failure of the
        // login.
        CodeApi.loginByEmail(getActivity(), params, null);
    }
}
