/*
 * Logs in with a one-time code, by mobile number and by e-mail. Each test switches the login
 * screen to the matching form, passes the captcha with verify and asks for a code. It then types
 * the code the test server recorded in LoginRoutes.outbox and follows the screen the app starts
 * next. The mobile test also moves the clock with AppTestSupport.advance to see the resend button
 * come back.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import handler.EmailLoginHandler;
import handler.MobileLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.LoginRoutes;
import storage.KeyValueStore;

/** Jobs 2 and 3: mobile + captcha + SMS code, and e-mail + code. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    @Test
    public void mobileLoginWithTheCodeTheServerSent() {
        LoginActivity login = startFromSplash();
        // The first mode button swaps the default account form for the mobile form, and the second
        // mode button swaps it for the e-mail form.
        login.binding.firstLoginType.performClick();
        assertEquals("MOBILE", login.currentMode);
        MobileLoginHandler form = (MobileLoginHandler) login.modeHandlers.get("MOBILE");
        type(form.binding.mobileField, "13800000006");
        verify(form.binding.graphCodeField);
        TextView send = form.binding.smsCodeField.getRightTextButtonView();
        click(send);
        assertTrue(await(() -> !send.isEnabled()));
        // While the countdown runs, the button's text is a count of seconds followed by the resend
        // wording.
        assertTrue(send.getText().toString().matches("\\d+秒后重发"));
        assertFalse(form.binding.loginButton.isEnabled());

        type(form.binding.smsCodeField, LoginRoutes.outbox("13800000006"));
        click(form.binding.loginButton);
        Intent back = next(LoginActivity.class);
        assertEquals("MOBILE", KeyValueStore.of("login").getString("loginMode"));
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(back));

        // Sixty seconds of simulated time end the countdown, so the button is enabled again with
        // its first label.
        AppTestSupport.advance(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void emailLoginOpensTheTenantsH5Shell() {
        LoginActivity login = startFromSplash();
        login.binding.secondLoginType.performClick();
        assertEquals("EMAIL", login.currentMode);
        EmailLoginHandler form = (EmailLoginHandler) login.modeHandlers.get("EMAIL");
        type(form.binding.emailField, "grace@globex.test");
        verify(form.binding.graphCodeField);
        TextView send = form.binding.smsCodeField.getRightTextButtonView();
        click(send);
        assertTrue(await(() -> !send.isEnabled()));
        type(form.binding.smsCodeField, LoginRoutes.outbox("grace@globex.test"));
        click(form.binding.loginButton);

        Intent back = next(LoginActivity.class);
        // This address's login answers with the H5 main mode, so the returned intent and the
        // stored session both say H5, and the login screen routes to the H5 shell.
        assertEquals("H5", back.getStringExtra("mainMode"));
        assertEquals("H5", KeyValueStore.of("login").getString("mainMode"));
        assertEquals(BaseWelcomeActivity.H5_MAIN_ACTIVITY, mainScreenAfter(back));
    }
}
