/*
 * Hosts password retrieval through an SMS handler and an email handler that share one content
 * layout and are keyed by RetrieveType name. initContentView registers both and enters the SMS
 * mode. switchLoginMode, the LoginModeSwitcher entry point, exits the active handler and enters
 * the requested one. Configuration changes are passed on to each registered handler, and onDestroy
 * destroys them and empties the map.
 */
package com.fenlarel.wl.app.main.modules.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.baseclasses.activity.BaseViewBindingActivity;
import com.fenlarel.wl.app.databinding.ActivityRetrievePwdBinding;

import navigation.ActivityNavigator;

import handler.LoginModeHandler;
import handler.LoginModeSwitcher;

import login.RetrieveType;

import handler.EmailRetrieveHandler;
import handler.SmsRetrieveHandler;

public class RetrievePwdActivity extends BaseViewBindingActivity<ActivityRetrievePwdBinding> implements LoginModeSwitcher {
    /**
     * Maps a RetrieveType name to its handler. currentType is the key of the active one and starts
     * as SMS.
     */
    public final ArrayMap<String, LoginModeHandler> pageHandlers = new ArrayMap<>();
    public String currentType = RetrieveType.SMS.name();

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RetrievePwdActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        pageHandlers.put(RetrieveType.SMS.name(), new SmsRetrieveHandler(this, binding.contentLayout));
        pageHandlers.put(RetrieveType.EMAIL.name(), new EmailRetrieveHandler(this, binding.contentLayout));
        // On this first call the requested type equals currentType, so no handler exits and SMS
        // only receives onEnter.
        switchLoginMode(currentType);
        LoginActivity.pendingRefresh = true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public ActivityRetrievePwdBinding createBinding() {
        return ActivityRetrievePwdBinding.inflate(getLayoutInflater());
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (LoginModeHandler handler : pageHandlers.values()) {
            if (handler != null) {
                handler.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void switchLoginMode(String type) {
        // From SMS, requesting EMAIL calls SMS.onExit and then EMAIL.onEnter, and sets currentType
        // to EMAIL. Requesting the active type again skips onExit and re-runs its onEnter.
        // currentType changes only when the requested type has a handler.
        LoginModeHandler current = pageHandlers.get(currentType);
        if (current != null && !TextUtils.equals(type, currentType)) {
            current.onExit();
        }
        LoginModeHandler next = pageHandlers.get(type);
        if (next != null) {
            next.onEnter();
            currentType = type;
        }
    }

    @Override
    public void onDestroy() {
        // Handlers are destroyed after super.onDestroy, and the map is then cleared so it keeps no
        // references to them.
        super.onDestroy();
        for (LoginModeHandler item : pageHandlers.values()) {
            if (item != null) {
                item.destroy();
            }
        }
        pageHandlers.clear();
    }
}
