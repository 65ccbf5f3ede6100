/*
 * Covers the login screen's own controls: the row of mode buttons that swaps which form is
 * visible, the language switch that relaunches the screen, the double-back exit, and the account
 * form's enabled check. Each test starts from the splash through LoginScreens.startFromSplash and
 * reaches the forms through modeHandlers, keyed by mode name.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.R;

import handler.AccountLoginHandler;
import handler.MobileLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appconfig.AppInitializer;

/** Job 5: switching forms, switching language, double back to leave. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void switchingFormsShowsOneFormAndItsIcons() {
        LoginActivity login = startFromSplash();
        View account = login.modeHandlers.get("ACCOUNT").view;
        // The account form is shown first. The first mode button swaps it for the mobile form and
        // then offers e-mail in its place.
        login.binding.firstLoginType.performClick();
        View mobile = login.modeHandlers.get("MOBILE").view;
        assertEquals(View.GONE, account.getVisibility());
        assertEquals(View.VISIBLE, mobile.getVisibility());
        assertEquals(R.mipmap.email, shadowOf(login.binding.firstIcon.getDrawable()).getCreatedFromResId());

        // The third button toggles SSO. When on, it shows an icon in place of its text; tapped
        // again, it returns to the account form.
        login.binding.thirdLoginType.performClick();
        assertEquals("SSO", login.currentMode);
        assertEquals(View.VISIBLE, login.binding.thirdIcon.getVisibility());
        assertEquals(View.GONE, login.binding.thirdText.getVisibility());
        login.binding.thirdLoginType.performClick();
        assertEquals("ACCOUNT", login.currentMode);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.GONE, mobile.getVisibility());
    }

    @Test
    public void languageSwitchRelaunchesTheLoginInTheOtherLanguage() {
        LoginActivity login = startFromSplash();
        login.binding.firstLoginType.performClick();
        ((MobileLoginHandler) login.modeHandlers.get("MOBILE")).binding.languageSwitchButton.performClick();
        // The switch stores English at once and restarts the login screen with
        // FLAG_ACTIVITY_CLEAR_TASK, keeping the current mode in the intent.
        assertTrue(AppInitializer.getInstance().isEnglish());
        Intent relaunch = next(LoginActivity.class);
        assertEquals("MOBILE", relaunch.getStringExtra("loginMode"));
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The relaunched screen shows the mobile form in English. Switching back restores Chinese,
        // the language the other tests read.
        LoginActivity english = Robolectric.buildActivity(LoginActivity.class, relaunch).setup().get();
        assertEquals("MOBILE", english.currentMode);
        assertEquals("Welcome", ((MobileLoginHandler) english.modeHandlers.get("MOBILE")).binding.titleView.getText().toString());
        ((MobileLoginHandler) english.modeHandlers.get("MOBILE")).binding.languageSwitchButton.performClick();
        assertFalse(AppInitializer.getInstance().isEnglish());
        LoginActivity chinese = Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)).setup().get();
        assertEquals("欢迎登录", ((MobileLoginHandler) chinese.modeHandlers.get("MOBILE")).binding.titleView.getText().toString());
    }

    @Test
    public void backTwiceWithinFourSecondsLeaves() {
        LoginActivity login = startFromSplash();
        // Advancing the clock five seconds first puts any earlier press outside the window. The
        // first press only shows a toast; the second, within four seconds, finishes the screen.
        AppTestSupport.advance(Duration.ofSeconds(5));
        login.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldsKeepTheLoginButtonDisabled() {
        LoginActivity login = startFromSplash();
        AccountLoginHandler form = (AccountLoginHandler) login.modeHandlers.get("ACCOUNT");
        // The button is enabled only when company, account name and password are all non-empty,
        // and clearing any one of them disables it again.
        assertFalse(form.binding.loginButton.isEnabled());
        type(form.binding.companyField, "acme");
        type(form.binding.passwordField, "x");
        assertFalse(form.binding.loginButton.isEnabled());
        type(form.binding.accountNameField, "alice");
        assertTrue(form.binding.loginButton.isEnabled());
        type(form.binding.passwordField, "");
        assertFalse(form.binding.loginButton.isEnabled());
    }
}
