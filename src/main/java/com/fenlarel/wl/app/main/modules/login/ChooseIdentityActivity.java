/*
 * Offers two ways forward after phone login: adding a company, which hands the phone to
 * AddCompanyActivity, or entering through the lifetime link passed in the intent. The lifetime
 * path records the login mode and link, marks this phone's is_first_go_lifetime_ flag, and reopens
 * LoginActivity in H5 mode with that link.
 */
package com.fenlarel.wl.app.main.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlarel.wl.app.databinding.ActivityChooseIdentityBinding;
import com.fenlarel.wl.app.main.modules.login.base.BaseLoginActivity;

import navigation.ActivityNavigator;

import widget.ViewClickListener;

import login.MainMode;

import login.LoginMode;

import storage.KeyValueStore;

import build.BuildFlags;

import session.LoginRecord;

import analytics.TrackLogger;

public class ChooseIdentityActivity extends BaseLoginActivity<ActivityChooseIdentityBinding> {

    public String lifetimeUrl;
    public String phone;

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChooseIdentityActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        ActivityNavigator.start(context, intent);
    }

    @Override
    public ActivityChooseIdentityBinding createBinding() {
        return ActivityChooseIdentityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        binding.addCompanyButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                goToAddCompany();
            }
        });
        binding.lifetimeButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                loginWithLifetimeUrl();
            }
        });

        LoginActivity.pendingRefresh = true;
    }

    @Override
    public boolean handleIntent(Intent intent, boolean fromNewIntent) {
        // Both extras come from the launch bundle, and either may be null.
        lifetimeUrl = intent.getStringExtra("lifetimeUrl");
        phone = intent.getStringExtra("phone");
        return super.handleIntent(intent, fromNewIntent);
    }

    public final void goToAddCompany() {
        Bundle bundle = new Bundle();
        // Only the phone is forwarded; AddCompanyActivity reads it under the same key.
        bundle.putString("phone", phone);
        AddCompanyActivity.launch(this, bundle);
    }

    public final void loginWithLifetimeUrl() {
        // A null or empty link makes the button do nothing.
        if (lifetimeUrl != null && lifetimeUrl.length() > 0) {
            // Set true here; AddCompanyActivity sets the same key false after a successful add.
            KeyValueStore.getInstance().putBoolean("is_first_go_lifetime_" + phone, true);
            BuildFlags.launchedFromLogin = true;
            // Mode and link are saved before LoginActivity is launched, and the success event is
            // logged last, with the phone.
            LoginRecord.saveLoginMode(LoginMode.MOBILE.name());
            LoginRecord.saveLifetimeUrl(lifetimeUrl);
            LoginActivity.launchWithModeAndLink(this, MainMode.H5, lifetimeUrl);
            TrackLogger.getInstance().track("LOGIN_APP_VERIFICATION_CODE", "success", phone);
        }
    }
}
