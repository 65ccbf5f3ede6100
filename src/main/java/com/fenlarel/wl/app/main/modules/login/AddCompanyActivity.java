/*
 * Collects a tenant code, email and ID number for the phone number passed in the launch intent and
 * submits them to add a company. The submit button stays disabled until all three fields have
 * text, and the email format is checked on submit before the request goes out. On success the
 * per-phone is_first_go_lifetime_ flag is stored as false, the counterpart of
 * ChooseIdentityActivity setting it true.
 */
package com.fenlarel.wl.app.main.modules.login;

import login.Validators;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlarel.kits.api.model.login.CompanyModel;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ActivityAddCompanyBinding;
import com.fenlarel.wl.app.main.modules.login.base.BaseLoginActivity;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import navigation.ActivityNavigator;

import widget.ViewClickListener;

import toast.ToastUtils;

import storage.KeyValueStore;

import login.CodeApi;

public class AddCompanyActivity extends BaseLoginActivity<ActivityAddCompanyBinding> {

    public String phone;

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddCompanyActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        ActivityNavigator.start(context, intent);
    }

    @Override
    public ActivityAddCompanyBinding createBinding() {
        return ActivityAddCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        // The inherited inputWatcher drives onInputChanged; the same watcher is removed from each
        // field in onDestroy.
        binding.tenantCodeInput.addInputWatcher(inputWatcher);
        binding.emailInput.addInputWatcher(inputWatcher);
        binding.idNumberInput.addInputWatcher(inputWatcher);

        binding.submitButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                submitCompany();
            }
        });

        // Marked as soon as the screen is built, before any request is sent.
        LoginActivity.pendingRefresh = true;
    }

    @Override
    public boolean handleIntent(Intent intent, boolean fromNewIntent) {
        // The phone identifies the user both in the addCompany request and in the stored flag key.
        phone = intent.getStringExtra("phone");
        return super.handleIntent(intent, fromNewIntent);
    }

    @Override
    public void onInputChanged() {
        String tenantCode = binding.tenantCodeInput.getTextValue();
        String email = binding.emailInput.getTextValue();
        String idNumber = binding.idNumberInput.getTextValue();
        // For example, tenant code "A", an empty email and ID "1" leave the button disabled; any
        // single empty field disables it.
        if (tenantCode.length() > 0 && email.length() > 0 && idNumber.length() > 0) {
            setButtonEnabled(binding.submitButton, true);
        } else {
            setButtonEnabled(binding.submitButton, false);
        }
    }

    public final void submitCompany() {
        String tenantCode = binding.tenantCodeInput.getTextValue();
        String email = binding.emailInput.getTextValue();
        String idNumber = binding.idNumberInput.getTextValue();
        // Only the email format is validated here; the other two fields need only be non-empty.
        if (!Validators.isEmail(email)) {
            ToastUtils.show(getLocalizedString(R.string.input_correct_email));
            return;
        }
        ApiCallback<CompanyModel> callback = new ApiCallback<CompanyModel>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ApiCallback.super.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(CompanyModel result) {
                // The key appends the phone, so the flag is kept separately for each number.
                KeyValueStore.getInstance().putBoolean("is_first_go_lifetime_" + phone, false);
            }

            @Override
            public void start() {
                ApiCallback.super.start();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        map.put("email", email);
        map.put("idNumber", idNumber);
        CodeApi.addCompany(this, phone, map, callback);
    }

    @Override
    public void onDestroy() {
        // Detaches the watchers before the base teardown runs.
        binding.tenantCodeInput.removeInputWatcher(inputWatcher);
        binding.emailInput.removeInputWatcher(inputWatcher);
        binding.idNumberInput.removeInputWatcher(inputWatcher);
        super.onDestroy();
    }
}
