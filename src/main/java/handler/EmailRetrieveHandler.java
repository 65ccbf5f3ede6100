/*
 * Builds the e-mail recovery form and sends its company code, address and solved captcha to the
 * server, which mails the reset link. The three fields share the input watcher, so each edit runs
 * onInputChanged and re-checks the next-step button. send checks the address and fills the
 * parameters, adding the captcha ticket through putGraphCode. On success it shows a toast and
 * closes the screen; cancel closes it too, and the mobile button asks the switcher for the SMS
 * form.
 */
package handler;

import android.view.View;
import android.view.ViewGroup;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.UiEmailRetrieveBinding;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import login.CodeApi;
import login.RetrieveType;
import login.Validators;
import toast.ToastUtils;
import widget.ViewClickListener;

/** Recovery by e-mail: company, address and graph code; the server mails a reset link. */
public class EmailRetrieveHandler extends LoginModeHandler {
    public UiEmailRetrieveBinding binding;

    public EmailRetrieveHandler(LoginModeSwitcher switcher, ViewGroup container) {
        super(switcher, container);
    }

    @Override
    public View createView() {
        // View.NO_ID finds no stub, so inflate adds the layout to the container.
        binding = UiEmailRetrieveBinding.bind(inflate(View.NO_ID, R.layout.ui_email_retrieve));
        binding.companyField.addInputWatcher(inputWatcher);
        binding.emailField.addInputWatcher(inputWatcher);
        binding.graphCodeField.addInputWatcher(inputWatcher);
        // Clears any earlier ticket and arms the field's button to open the captcha popup, which
        // is the only way to fill the field.
        requestGraphCode(binding.graphCodeField);
        binding.nextStepButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                send();
            }
        });
        binding.cancelButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getActivity().finish();
            }
        });
        binding.forgetPwdByMobileButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                switcher.switchLoginMode(RetrieveType.SMS.name());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onInputChanged() {
        // Each edit clears the address error that send may have set.
        binding.emailField.setError(null);
        // The button is on only when all three fields hold more than blanks; a company of "  "
        // keeps it off.
        setButtonEnabled(binding.nextStepButton, binding.companyField.getTextValue().trim().length() > 0
                && binding.emailField.getTextValue().trim().length() > 0
                && binding.graphCodeField.getTextValue().trim().length() > 0);
    }

    public void send() {
        String email = binding.emailField.getTextValue().trim();
        if (!Validators.isEmail(email)) {
            binding.emailField.setError(getActivity().getString(R.string.input_correct_email));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tenantCode", binding.companyField.getTextValue().trim());
        params.put("email", email);
        putGraphCode(params, binding.graphCodeField);
        CodeApi.sendRetrieveEmail(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.show(getActivity().getString(R.string.retrieve_email_sent));
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed send resets the graph code, since a ticket is good for one try.
                requestGraphCode(binding.graphCodeField);
            }
        });
    }
}
