/*
 * Runs the SSO login: the company code goes to the server, which answers with the tenant's login
 * URL, and that URL opens in the in-app browser. The handler listens on the event bus from the
 * first createView until destroy. When the browser posts an SSOLoginEvent, the SSO form, if
 * visible, logs in with its token and tenant id.
 */
package handler;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.events.login.SSOLoginEvent;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiSsoLoginBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.ResultCallback;
import eventbus.EventBusUtils;
import login.CodeApi;
import navigation.ActivityNavigator;
import widget.ViewClickListener;

/**
 * Company, then the tenant's own login page in the in-app browser; the browser posts an
 * SSOLoginEvent with the page's token, and the login finishes with it.
 */
public class SsoLoginHandler extends LoginModeHandler {
    /**
     * The browser is named by a class-name string, so it starts through Intent.setClassName with
     * no compile-time reference.
     */
    public static final String IN_APP_BROWSER = "com.fenlarel.wl.app.jsbridge.InAppBrowserActivity";
    public UiSsoLoginBinding binding;

    public SsoLoginHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        binding = UiSsoLoginBinding.bind(inflate(R.id.sso_login_stub, R.layout.ui_sso_login));
        binding.companyField.addInputWatcher(inputWatcher);
        binding.nextStepButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                next();
            }
        });
        setupPrivacy(binding.privatePolicy);
        // Registered here, and createView runs only on the first onEnter, so the handler registers
        // once.
        EventBusUtils.register(this);
        return binding.getRoot();
    }

    @Override
    public void onInputChanged() {
        setButtonEnabled(binding.nextStepButton, binding.companyField.getTextValue().trim().length() > 0);
    }

    public void next() {
        CodeApi.fetchSsoUrl(binding.companyField.getTextValue().trim(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                Intent intent = new Intent().setClassName(getActivity(), IN_APP_BROWSER);
                // A relative answer gets the API base in front, e.g. "/sso/login" becomes the base
                // URL followed by "/sso/login"; anything starting with "http", https included,
                // goes as is.
                intent.putExtra("linkUrl", url.startsWith("http") ? url : ServiceProfile.getApiBaseUrl() + url);
                intent.putExtra("isSso", true);
                ActivityNavigator.start(getActivity(), intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSOLoginEvent(SSOLoginEvent event) {
        // Only the SSO form on show takes the token.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CodeApi.loginBySso(getActivity(), event.token, event.tenantId, null);
    }

    @Override
    public void destroy() {
        // Unregisters from the bus before the parent cancels the countdown.
        EventBusUtils.unregister(this);
        super.destroy();
    }
}
