/*
 * Drives the password screens under Robolectric, starting from the account or code logins shared
 * with the other login tests and following each started intent into PwdResetActivity or
 * RetrievePwdActivity. Before each test an interceptor is added to the client OkGo uses, and it
 * records every request whose path contains "/password/". After each test the earlier client is
 * put back, so later tests never run through the interceptor. The recorded text shows which
 * password endpoint was called and lets each test check that the plain new password is absent from
 * every request body.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.AccountStepsTest.loginByMobile;
import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import handler.EmailRetrieveHandler;
import handler.SmsRetrieveHandler;
import server.LoginRoutes;
import storage.KeyValueStore;

/** Jobs 10 and 11: setting a password (init, initIdp, update) and recovering it by SMS or e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /** Each password request the app sends (address and body), to see that a new password goes out only encrypted. */
    private final StringBuffer sent = new StringBuffer();
    /**
     * The client in place before the test; restoreClient reinstalls it so the interceptor does not
     * leak into other test classes.
     */
    private OkHttpClient client;

    @Before
    public void recordRequests() {
        client = OkGo.getInstance().getOkHttpClient();
        // newBuilder keeps the existing client's settings and adds one interceptor; replacing
        // OkGo's client routes the app's requests through it.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().contains("/password/")) {
                Buffer body = new Buffer();
                // The body is copied into a separate buffer to read it as text, and the request is
                // then passed on as it is, so the app still gets the server's real answer.
                chain.request().body().writeTo(body);
                // Each entry is the full URL, a space, the body text and a newline; the tests only
                // search the whole record with contains.
                sent.append(chain.request().url()).append(' ').append(body.readUtf8()).append('\n');
            }
            return chain.proceed(chain.request());
        }).build());
    }

    @After
    public void restoreClient() {
        OkGo.getInstance().setOkHttpClient(client);
    }

    @Test
    public void firstPasswordFollowsTheRulesAndFinishesTheLogin() {
        // A login with an initial password does not finish; it opens the reset screen with action
        // "init".
        loginByAccount("acme", "carol", "Welcome1");
        Intent intent = next(PwdResetActivity.class);
        assertEquals("init", intent.getStringExtra("action"));
        PwdResetActivity reset = open(PwdResetActivity.class, intent);
        // The rules text is filled only after it is loaded, so the test waits for it before
        // comparing.
        assertTrue(await(() -> reset.binding.rulesText.getText().length() > 0));
        assertEquals("至少 8 位, 包含字母, 包含数字", reset.binding.rulesText.getText().toString());
        assertEquals("首次登录，请修改初始密码", reset.binding.remarkText.getText().toString());
        // While the first password is pending, no token has been stored yet.
        assertTrue(KeyValueStore.of("login").getString("UUA_token").isEmpty());

        type(reset.binding.newPasswordInput, "Carol2024");
        // Submit stays disabled until both fields have text.
        assertFalse(reset.binding.submitButton.isEnabled());
        type(reset.binding.confirmPasswordInput, "Carol2025");
        click(reset.binding.submitButton);
        // Mismatched entries are refused with a toast before any rule check.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset.binding.newPasswordInput, "short1");
        type(reset.binding.confirmPasswordInput, "short1");
        click(reset.binding.submitButton);
        // "short1" has 6 characters, fewer than the 8 the rules ask for; the refusal toast arrives
        // later, so the test waits for it. The toast uses full-width commas, unlike the rules
        // text.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("密码不符合规则"));
        assertEquals("密码不符合规则：至少 8 位，包含字母，包含数字", ShadowToast.getTextOfLatestToast());

        type(reset.binding.newPasswordInput, "Carol2024");
        type(reset.binding.confirmPasswordInput, "Carol2024");
        click(reset.binding.submitButton);
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(next(LoginActivity.class)));
        assertTrue(sent.toString().contains("/password/init"));
        // Checks every recorded request body, not only the init call.
        assertFalse("a new password is sent only encrypted", sent.toString().contains("Carol2024"));
        assertEquals("carol", KeyValueStore.of("login").getString("loginName"));
    }

    @Test
    public void idpPasswordIsSetAfterACodeLoginThenTheAccountLogsIn() {
        // A code login for an account that has no password yet leads to the reset screen with
        // action "initIdp".
        loginByMobile("13800000004");
        Intent intent = next(PwdResetActivity.class);
        assertEquals("initIdp", intent.getStringExtra("action"));
        PwdResetActivity reset = open(PwdResetActivity.class, intent);
        assertTrue(await(() -> reset.binding.rulesLayout.getVisibility() == View.VISIBLE));
        type(reset.binding.newPasswordInput, "DaveGlobex2024");
        type(reset.binding.confirmPasswordInput, "DaveGlobex2024");
        click(reset.binding.submitButton);
        // After the password is set, the login screen reopens in account mode, while the stored
        // mode stays "MOBILE".
        assertEquals("ACCOUNT", next(LoginActivity.class).getStringExtra("loginMode"));
        assertEquals("MOBILE", KeyValueStore.of("login").getString("loginMode"));

        // The password just set must work for an ordinary account login.
        loginByAccount("globex", "dave", "DaveGlobex2024");
        assertEquals(BaseWelcomeActivity.H5_MAIN_ACTIVITY, mainScreenAfter(next(LoginActivity.class)));
        assertTrue(sent.toString().contains("/password/idp") && !sent.toString().contains("DaveGlobex2024"));
    }

    @Test
    public void recoveryBySmsSetsANewPassword() {
        LoginActivity login = startFromSplash();
        ((handler.AccountLoginHandler) login.modeHandlers.get("ACCOUNT")).binding.forgotPwdButton.performClick();
        RetrievePwdActivity retrieve = open(RetrievePwdActivity.class, next(RetrievePwdActivity.class));
        SmsRetrieveHandler sms = (SmsRetrieveHandler) retrieve.pageHandlers.get("SMS");
        type(sms.binding.companyField, "acme");
        type(sms.binding.mobileField, "13800000006");
        // Tapping the field's right button asks for a code; the button being disabled shows that
        // the request went out.
        click(sms.binding.smsValCodeField.getRightTextButtonView());
        assertTrue(await(() -> !sms.binding.smsValCodeField.getRightTextButtonView().isEnabled()));
        // The outbox holds the code sent to this mobile number.
        type(sms.binding.smsValCodeField, LoginRoutes.outbox("13800000006"));
        click(sms.binding.nextStepButton);

        Intent intent = next(PwdResetActivity.class);
        assertEquals("SMS", intent.getStringExtra("type"));
        PwdResetActivity reset = open(PwdResetActivity.class, intent);
        type(reset.binding.newPasswordInput, "Frank2099");
        type(reset.binding.confirmPasswordInput, "Frank2099");
        click(reset.binding.submitButton);
        next(LoginActivity.class);
        // Submitting the new password returns to the login screen and closes the reset screen.
        assertTrue(reset.isFinishing());

        loginByAccount("acme", "frank", "Frank2099");
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(next(LoginActivity.class)));
        assertTrue(sent.toString().contains("/password/update") && !sent.toString().contains("Frank2099"));
    }

    @Test
    public void recoveryByEmailMailsAResetLink() {
        startFromSplash();
        // The retrieve screen is opened directly rather than through the login screen's button.
        RetrievePwdActivity retrieve = open(RetrievePwdActivity.class, new Intent(app(), RetrievePwdActivity.class));
        ((SmsRetrieveHandler) retrieve.pageHandlers.get("SMS")).binding.forgetPwdByEmail.performClick();
        assertEquals("EMAIL", retrieve.currentType);
        EmailRetrieveHandler email = (EmailRetrieveHandler) retrieve.pageHandlers.get("EMAIL");
        // Only the page of the current type is visible; switching to e-mail hides the SMS page.
        assertEquals(View.GONE, retrieve.pageHandlers.get("SMS").view.getVisibility());
        type(email.binding.companyField, "acme");
        type(email.binding.emailField, "alice@acme.test");
        verify(email.binding.graphCodeField);
        click(email.binding.nextStepButton);
        assertTrue(await(retrieve::isFinishing));
        // E-mail recovery ends without a reset screen: the screen closes and the mail holds a
        // reset link with a ticket.
        assertTrue(LoginRoutes.outbox("alice@acme.test").startsWith("/reset?ticket="));
    }
}
