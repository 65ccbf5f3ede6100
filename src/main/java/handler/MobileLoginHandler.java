/*
 * Fills the mobile-number login form: it binds the layout and hands its fields and buttons to its
 * parent's setUpForm. The overrides give the parent the mobile specifics: "mobile" as the address
 * key, the mobile-number check and its error message, the SMS request for the code and the mobile
 * login call.
 */
package handler;

import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiMobileLoginBinding;

import java.util.Map;

import callback.ResultCallback;
import login.CodeApi;
import login.Validators;

/** Mobile number, graph code and the SMS code the server sends. */
public class MobileLoginHandler extends CodeLoginHandler {
    public UiMobileLoginBinding binding;

    public MobileLoginHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        // R.id.mobile_login_stub lets the layout replace the screen's ViewStub; when there is no
        // stub, the layout is added to the container.
        binding = UiMobileLoginBinding.bind(inflate(R.id.mobile_login_stub, R.layout.ui_mobile_login));
        return setUpForm(binding.getRoot(), binding.mobileField, binding.graphCodeField, binding.smsCodeField,
                binding.loginButton, binding.languageSwitchButton, binding.privatePolicy);
    }

    @Override
    protected String addressKey() {
        return "mobile";
    }

    @Override
    protected boolean isValidAddress(String address) {
        return Validators.isMobile(address);
    }

    @Override
    protected int invalidAddressMessage() {
        return R.string.input_correct_mobile;
    }

    @Override
    protected void requestCode(Map<String, String> params, ResultCallback<String> callback) {
        CodeApi.sendLoginSms(getActivity(), params, callback);
    }

    @Override
    protected void loginWithCode(Map<String, String> params) {
        CodeApi.loginByMobile(getActivity(), params, null);
    }
}
