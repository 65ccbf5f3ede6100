package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import handler.AccountLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.KeyValueStore;

/** Job 1: company, account and password, from the splash to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void accountLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = startFromSplash();
        AccountLoginHandler form = (AccountLoginHandler) login.modeHandlers.get("ACCOUNT");
        type(form.binding.companyField, "acme");
        type(form.binding.accountNameField, "alice");
        assertFalse(form.binding.loginButton.isEnabled());
        type(form.binding.passwordField, "Alice2024");
        click(form.binding.loginButton);

        Intent back = next(LoginActivity.class);
        assertEquals("NATIVE", back.getStringExtra("mainMode"));
        KeyValueStore store = KeyValueStore.of("login");
        assertFalse(store.getString("UUA_token").isEmpty());
        assertEquals("NATIVE", store.getString("mainMode"));
        assertEquals("ACCOUNT", store.getString("loginMode"));
        assertEquals("alice", store.getString("loginName"));
        assertEquals("acme", store.getString("tenantCode"));
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(back));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = startFromSplash();
        AccountLoginHandler form = (AccountLoginHandler) login.modeHandlers.get("ACCOUNT");
        type(form.binding.companyField, "acme");
        type(form.binding.accountNameField, "alice");
        type(form.binding.passwordField, "wrong");
        click(form.binding.loginButton);
        assertEquals("账号或密码错误", waitForToast());
        assertTrue(KeyValueStore.of("login").getString("UUA_token").isEmpty());
    }
}
