/*
 * Drives an account login end to end through Robolectric-built screens.
 * LoginScreens.startFromSplash builds the splash, which routes to the login screen, and the tests
 * type into the account form, tap login and read the screen the app starts next through next(). A
 * finished login returns to LoginActivity with the main mode as an extra, and writes the session
 * to the "login" and "user" key-value stores. mainScreenAfter then builds that login screen to see
 * which main screen it routes to. The tests share these stores and the app language, so the test
 * that changes the language restores it in a finally block.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenlarel.wl.app.WelcomeActivity;
import com.fenlarel.wl.app.jsbridge.InAppBrowserActivity;
import com.fenlarel.wl.app.jsbridge.MainBridgeActivity;
import com.fenlarel.wl.app.main.MainActivity;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import handler.AccountLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import appconfig.AppInitializer;
import storage.KeyValueStore;

/** Job 1: company, account and password, from the splash to the main screen; the profile the login stores. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void accountLoginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity login = startFromSplash();
        // Forms are looked up by mode key in modeHandlers, and the account form is the one shown
        // right after the splash, so no mode switch is needed first.
        AccountLoginHandler form = (AccountLoginHandler) login.modeHandlers.get("ACCOUNT");
        type(form.binding.companyField, "acme");
        type(form.binding.accountNameField, "alice");
        // With company and account filled but the password still empty, the button stays disabled,
        // and click() asserts the view is enabled before tapping.
        assertFalse(form.binding.loginButton.isEnabled());
        type(form.binding.passwordField, "Alice2024");
        click(form.binding.loginButton);

        // next waits, retrying AppTestSupport.waitFor up to four times, for the app to start a
        // screen, and asserts its class; a finished login leads back to LoginActivity carrying the
        // main mode.
        Intent back = next(LoginActivity.class);
        assertEquals("NATIVE", back.getStringExtra("mainMode"));
        KeyValueStore store = KeyValueStore.of("login");
        // The token's value comes from the server, so only that it is non-empty is checked.
        assertFalse(store.getString("UUA_token").isEmpty());
        assertEquals("NATIVE", store.getString("mainMode"));
        assertEquals("ACCOUNT", store.getString("loginMode"));
        assertEquals("alice", store.getString("loginName"));
        assertEquals("acme", store.getString("tenantCode"));
        // mainScreenAfter builds LoginActivity with the returned intent and reads the screen it
        // starts: a NATIVE main mode leads to the native main activity.
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(back));

        // The user's watermark, from the login, over the main screen and the in-app browser.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The watermark shows a name and a number taken from the profile the login stored, with no
        // further input on the main screen.
        assertEquals(View.VISIBLE, main.binding.wmv.getVisibility());
        assertEquals("李雷 100001", main.binding.wmv.text);
        // The in-app browser, opened on a relative link, shows the same watermark text.
        InAppBrowserActivity browser = open(InAppBrowserActivity.class,
                new Intent(app(), InAppBrowserActivity.class).putExtra("linkUrl", "/home"));
        assertEquals("李雷 100001", browser.binding.waterMark.text);
    }

    @Test
    public void onTheirBirthdayTheNextStartGreetsTheUserUntilTheyLogOut() {
        loginByAccount("acme", "alice", "Alice2024");
        next(LoginActivity.class);
        KeyValueStore user = KeyValueStore.of("user");
        assertEquals(3, user.getInt("birthMonth"));
        assertEquals(15, user.getInt("birthDay"));
        WelcomeActivity otherDay = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertEquals(View.GONE, otherDay.binding.birthdayLayout.getVisibility());

        // The day comes round: the login's birthday, moved to today.
        Calendar today = Calendar.getInstance();
        user.put("birthMonth", today.get(Calendar.MONTH) + 1).put("birthDay", today.get(Calendar.DAY_OF_MONTH)).apply();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertEquals(View.VISIBLE, splash.binding.birthdayLayout.getVisibility());
        assertEquals(View.GONE, splash.binding.splashLayout.getVisibility());
        assertEquals("李雷，生日快乐！", splash.binding.nicknameText.getText().toString());
        AppInitializer.getInstance().setLanguage(AppInitializer.ENGLISH);
        try {
            splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
            assertEquals("Happy birthday, Lei Li!", splash.binding.nicknameText.getText().toString());
        } finally {
            AppInitializer.getInstance().setLanguage(AppInitializer.CHINESE);
        }

        // The H5 shell's app-quit logs out: no greeting at the next start, no watermark on the SSO page.
        open(MainBridgeActivity.class, new Intent(app(), MainBridgeActivity.class).putExtra(MainBridgeActivity.EXTRA_BRIDGE_APP_QUIT, true));
        splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertEquals(View.GONE, splash.binding.birthdayLayout.getVisibility());
        InAppBrowserActivity sso = open(InAppBrowserActivity.class,
                new Intent(app(), InAppBrowserActivity.class).putExtra("linkUrl", "/sso/login?tenantCode=acme").putExtra("isSso", true));
        assertEquals(View.GONE, sso.binding.waterMark.getVisibility());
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
