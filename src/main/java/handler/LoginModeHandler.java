package handler;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.api.model.login.Captcha;
import com.fenlarel.kits.events.AppLangChangeEvent;
import com.fenlarel.kits.widgets.text.MatTextField;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ViewPrivatePolicyBinding;
import com.fenlarel.wl.app.widgets.popup.WebViewCaptchaPopupView;

import java.util.Map;

import appconfig.AppInitializer;
import countdown.CodeCountdown;
import eventbus.EventBusUtils;
import popup.PopupFactory;
import widget.ViewClickListener;

/**
 * One form of a screen with several (login modes, recovery ways). Its view is built on the first
 * onEnter (from the screen's ViewStub, or into the container) and shown or hidden as the screen
 * switches forms. Holds what the forms share: the input watcher, the send-code countdown, the graph
 * code, the privacy line and the language switch.
 */
public abstract class LoginModeHandler {
    public final LoginModeSwitcher switcher;
    public final ViewGroup container;
    public View view;
    public final CodeCountdown countdown = new CodeCountdown();
    /** The solved captcha's ticket and randstr; sent in place of a typed graph code. */
    public String captchaTicket;
    public String captchaRandstr;

    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged();
        }
    };

    public LoginModeHandler(LoginModeSwitcher switcher, ViewGroup container) {
        this.switcher = switcher;
        this.container = container;
    }

    /** Builds the form's view and wires it. */
    public abstract View createView();

    /** Re-checks the submit button from the fields. */
    public void onInputChanged() {
    }

    public Activity getActivity() {
        return (Activity) switcher.getActivityContext();
    }

    public void onEnter() {
        if (view == null) {
            view = createView();
            onInputChanged();
        }
        view.setVisibility(View.VISIBLE);
    }

    public void onExit() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** refresh: a screen opened from this one asked for the form to be refreshed. */
    public void onResume(boolean refresh) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        countdown.cancel();
    }

    /** The ViewStub's layout, inflated in its place; or the layout added to the container. */
    public View inflate(int stubId, int layoutId) {
        View stub = container.findViewById(stubId);
        if (stub instanceof ViewStub) {
            return ((ViewStub) stub).inflate();
        }
        View form = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(form);
        return form;
    }

    public void setButtonEnabled(View button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /**
     * Resets the graph-code field (a ticket is good for one try): its button opens the captcha
     * popup; a solved captcha marks the field verified and keeps its ticket for the send-code request.
     */
    public void requestGraphCode(final MatTextField field) {
        captchaTicket = null;
        captchaRandstr = null;
        field.inputView.setFocusable(false);
        field.setTextValue("");
        field.setRightTextButtonClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new PopupFactory.PopupBuilder(getActivity()).isDestroyOnDismiss(true).asCustom(
                        new WebViewCaptchaPopupView(getActivity(), new WebViewCaptchaPopupView.CaptchaListener() {
                            @Override
                            public void onSuccess(Captcha result) {
                                captchaTicket = result.ticket;
                                captchaRandstr = result.randstr;
                                field.setTextValue(getActivity().getString(R.string.graph_code_verified));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                field.setError(msg);
                            }
                        })).show();
            }
        });
    }

    public void putGraphCode(Map<String, String> params, MatTextField field) {
        params.put("ticket", captchaTicket);
        params.put("randstr", captchaRandstr);
    }

    /** A send-code answer: the button counts down, and the code field takes the focus. */
    public void onCodeSent(MatTextField codeField) {
        countdown.start(codeField.getRightTextButtonView(), null);
        codeField.focusInput();
    }

    /** The privacy line: its mark shows the stored agreement; a tap agrees. */
    public void setupPrivacy(final ViewPrivatePolicyBinding policy) {
        policy.iconImageView.setSelected(ServiceProfile.isPrivacyPolicyAgreed());
        policy.iconImageLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ServiceProfile.agreePrivacyPolicy();
                policy.iconImageView.setSelected(true);
            }
        });
    }

    /** The language button switches between Chinese and English; the screen relaunches on the event. */
    public void setupLanguageSwitch(TextView button) {
        button.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                AppInitializer initializer = AppInitializer.getInstance();
                initializer.setLanguage(initializer.isEnglish() ? AppInitializer.CHINESE : AppInitializer.ENGLISH);
                EventBusUtils.post(new AppLangChangeEvent(initializer.getLanguage()));
            }
        });
    }
}
