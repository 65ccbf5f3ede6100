/*
 * Shared behaviour of the code-based logins: a subclass binds its layout and passes the fields to
 * setUpForm, and supplies the parameter name, the address check, the error message and the two
 * CodeApi calls. setUpForm stores the fields and requests the first graph code; sendCode validates
 * the address and graph code before asking for a code, and login sends only the address and the
 * code. The fields are null until setUpForm runs, so onInputChanged and sendCode rely on it having
 * been called.
 */
package handler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarel.kits.widgets.text.MatTextField;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ViewPrivatePolicyBinding;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import widget.ViewClickListener;

/** A login by an address (mobile number or e-mail), the graph code and the code the server sends there. */
public abstract class CodeLoginHandler extends LoginModeHandler {
    private MatTextField addressField;
    private MatTextField graphCodeField;
    private MatTextField codeField;
    private View loginButton;

    protected CodeLoginHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    /** Wires the bound form; the subclass's createView returns what this returns. */
    protected View setUpForm(View root, MatTextField address, MatTextField graphCode, MatTextField code,
                             TextView login, TextView languageSwitch, ViewPrivatePolicyBinding privacy) {
        addressField = address;
        graphCodeField = graphCode;
        codeField = code;
        loginButton = login;
        address.addInputWatcher(inputWatcher);
        graphCode.addInputWatcher(inputWatcher);
        code.addInputWatcher(inputWatcher);
        // The form opens with a graph code already shown, since sendCode refuses to send without
        // one.
        requestGraphCode(graphCode);
        code.setRightTextButtonClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                sendCode();
            }
        });
        login.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                login();
            }
        });
        setupLanguageSwitch(languageSwitch);
        setupPrivacy(privacy);
        return root;
    }

    /** The parameter the address goes under ("mobile", "email"). */
    protected abstract String addressKey();

    protected abstract boolean isValidAddress(String address);

    protected abstract int invalidAddressMessage();

    protected abstract void requestCode(Map<String, String> params, ResultCallback<String> callback);

    protected abstract void loginWithCode(Map<String, String> params);

    /** Back from a screen this login opened: the graph code shown was spent, so a new one is shown. */
    @Override
    public void onResume(boolean refresh) {
        // The null check covers a resume before createView has set the form up.
        if (refresh && graphCodeField != null) {
            requestGraphCode(graphCodeField);
        }
    }

    @Override
    public void onInputChanged() {
        // Any edit clears earlier errors on the address and graph code fields.
        addressField.setError(null);
        graphCodeField.setError(null);
        setButtonEnabled(loginButton, addressField.getTextValue().length() > 0
                && graphCodeField.getTextValue().length() > 0
                && codeField.getTextValue().length() > 0);
    }

    public void sendCode() {
        String address = addressField.getTextValue().trim();
        // Checks run in order and stop at the first failure: a bad address marks only the address
        // field, even when the graph code is empty too.
        if (!isValidAddress(address)) {
            addressField.setError(getActivity().getString(invalidAddressMessage()));
            return;
        }
        if (graphCodeField.getTextValue().trim().isEmpty()) {
            graphCodeField.setError(getActivity().getString(R.string.input_graph_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(addressKey(), address);
        // The address goes under the subclass's key, such as "email", and the inherited
        // putGraphCode adds the graph code from its field.
        putGraphCode(params, graphCodeField);
        requestCode(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onCodeSent(codeField);
            }

            @Override
            public void onError(int code, String msg) {
                // A graph code is good for one try.
                requestGraphCode(graphCodeField);
            }
        });
    }

    public void login() {
        Map<String, String> params = new HashMap<>();
        params.put(addressKey(), addressField.getTextValue().trim());
        params.put("code", codeField.getTextValue().trim());
        loginWithCode(params);
    }
}
