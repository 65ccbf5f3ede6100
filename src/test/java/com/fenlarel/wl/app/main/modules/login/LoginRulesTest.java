/*
 * Checks the rules under the login flows: the Validators input checks, the errors the mobile form
 * gives around a code request, the screen CodeApi.onLoginStep starts for each kind of login
 * answer, and NativeLoginRouter's branches. setUp starts the test server and builds a plain
 * Activity as host. onLoginStep and the router can then be called directly, and the screens they
 * start are read with next(). Several tests read and write the shared "login" key-value store.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenlarel.kits.api.model.login.TenantModel;
import com.fenlarel.kits.api.model.login.UuaModel;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import handler.MobileLoginHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import login.CodeApi;
import login.Validators;
import router.NativeLoginRouter;
import server.LoginRoutes;
import storage.KeyValueStore;

/** The rules the login jobs rest on: input checks, where a login step leads, the router's branches. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * Plain activity that the router and CodeApi start screens from; a fresh one is built before
     * each test.
     */
    private Activity host;

    @Before
    public void setUp() {
        AppTestSupport.server();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void inputChecks() {
        assertTrue(Validators.isEmail("a.b-c@corp.example.cn"));
        // A domain without a dot, a space in the local part and null are refused; for mobiles, ten
        // digits or a leading 2 fail.
        assertFalse(Validators.isEmail("a@b"));
        assertFalse(Validators.isEmail("a b@corp.com"));
        assertFalse(Validators.isEmail(null));
        assertTrue(Validators.isMobile("13800000001"));
        assertFalse(Validators.isMobile("1380000000"));
        assertFalse(Validators.isMobile("23800000001"));
    }

    @Test
    public void codesAreRefusedUntilTheInputIsRight() {
        LoginActivity login = startFromSplash();
        login.binding.firstLoginType.performClick();
        MobileLoginHandler form = (MobileLoginHandler) login.modeHandlers.get("MOBILE");
        // A seven-digit number makes the send button set an error on the mobile field and show the
        // field's error caption.
        type(form.binding.mobileField, "1380000");
        form.binding.smsCodeField.getRightTextButtonView().performClick();
        assertEquals("请输入正确的手机号", form.binding.mobileField.getError().toString());
        View caption = form.binding.mobileField.findViewById(R.id.text_textinput_error);
        assertEquals(View.VISIBLE, caption.getVisibility());

        type(form.binding.mobileField, "13800000006");
        // Typing a valid number clears the error, and the next send is then refused because the
        // captcha has not been passed.
        assertNull(form.binding.mobileField.getError());
        form.binding.smsCodeField.getRightTextButtonView().performClick();
        assertEquals("请先点击验证", form.binding.graphCodeField.getError().toString());

        verify(form.binding.graphCodeField);
        form.binding.smsCodeField.getRightTextButtonView().performClick();
        // The send counts as done once the outbox holds a code for the number and the button is
        // disabled.
        assertTrue(await(() -> LoginRoutes.outbox("13800000006") != null
                && !form.binding.smsCodeField.getRightTextButtonView().isEnabled()));
        String sent = LoginRoutes.outbox("13800000006");
        // Types a code that differs from the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        type(form.binding.smsCodeField, sent.equals("000000") ? "111111" : "000000");
        form.binding.loginButton.performClick();
        assertTrue(await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code leaves no token stored.
        assertTrue(KeyValueStore.of("login").getString("UUA_token").isEmpty());

        // A captcha ticket is good once: a resend with the spent one is refused and asks for a new verification.
        AppTestSupport.advance(Duration.ofSeconds(60));
        // After sixty seconds the send button can be tapped again; the server's refusal of the
        // spent ticket shows a toast and empties the graph-code field.
        form.binding.smsCodeField.getRightTextButtonView().performClick();
        assertTrue(await(() -> "请先完成安全验证".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", form.binding.graphCodeField.getTextValue());
    }

    @Test
    public void disabledAccountIsRefused() {
        // This account's login is refused with a toast, so no next screen is read.
        LoginScreens.loginByAccount("acme", "erin", "Erin2024x");
        assertTrue(await(() -> "账号已停用，请联系管理员".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void eachLoginStepLeadsToItsScreen() {
        // needMfa sends the login to MultiFactorActivity, which receives the login name.
        UuaModel mfa = new UuaModel();
        mfa.needMfa = true;
        mfa.tenantCode = "acme";
        CodeApi.onLoginStep(host, mfa, "ACCOUNT", "bob");
        assertEquals("bob", next(MultiFactorActivity.class).getStringExtra("loginName"));

        // A non-empty tenant list leads to CompanyListActivity, which receives the login mode; one
        // empty TenantModel is enough.
        UuaModel choose = new UuaModel();
        choose.tenantList = new ArrayList<>();
        choose.tenantList.add(new TenantModel());
        CodeApi.onLoginStep(host, choose, "EMAIL", "team@shared.test");
        assertEquals("EMAIL", next(CompanyListActivity.class).getStringExtra("loginMode"));

        // An init action leads to PwdResetActivity. The token is held in CodeApi.pendingToken and
        // is not written to the store.
        UuaModel init = new UuaModel();
        init.action = "init";
        init.token = "pending";
        CodeApi.onLoginStep(host, init, "ACCOUNT", "carol");
        assertEquals("init", next(PwdResetActivity.class).getStringExtra("action"));
        assertEquals("pending", CodeApi.pendingToken);
        assertTrue(KeyValueStore.of("login").getString("UUA_token").isEmpty());

        // A lifetime URL leads to ChooseIdentityActivity with that URL and stores H5 as the main
        // mode.
        UuaModel lifetime = new UuaModel();
        lifetime.token = "t-life";
        lifetime.lifetimeUrl = "/h5/x";
        CodeApi.onLoginStep(host, lifetime, "MOBILE", "13900000008");
        assertEquals("/h5/x", next(ChooseIdentityActivity.class).getStringExtra("lifetimeUrl"));
        assertEquals("H5", KeyValueStore.of("login").getString("mainMode"));

        // A token with no other step finishes the login. An unrecognised main mode falls back to
        // NATIVE, the token is stored, and the pending token is cleared.
        UuaModel done = new UuaModel();
        done.token = "t-done";
        done.mainMode = "unknown";
        CodeApi.onLoginStep(host, done, "SSO", "alice");
        assertEquals("NATIVE", next(LoginActivity.class).getStringExtra("mainMode"));
        assertEquals("t-done", KeyValueStore.of("login").getString("UUA_token"));
        assertNull(CodeApi.pendingToken);
    }

    @Test
    public void routerBranches() {
        // openH5 passes the link on to the H5 shell and finishes the host.
        Intent withLink = new Intent().putExtra("linkUrl", "/h5/page");
        NativeLoginRouter.openH5(host, withLink);
        Intent shell = next(BaseWelcomeActivity.H5_MAIN_ACTIVITY);
        assertEquals("/h5/page", shell.getStringExtra("linkUrl"));
        assertTrue(host.isFinishing());

        // openNative starts the native main screen.
        NativeLoginRouter.openNative(host, new Intent());
        next(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY);

        // start, and open with a stored token, both lead to the login screen; open also clears the
        // stored token.
        NativeLoginRouter.start(host);
        next(LoginActivity.class);
        KeyValueStore.of("login").put("UUA_token", "t1").apply();
        NativeLoginRouter.open(host);
        next(LoginActivity.class);
        assertTrue(KeyValueStore.of("login").getString("UUA_token").isEmpty());
    }

    @Test
    public void loginScreenRoutesByItsIntent() {
        // With a main mode in its intent, the login screen only routes: it finishes before any
        // layout is bound and starts that main screen.
        Intent nativeMode = new Intent(app(), LoginActivity.class).putExtra("mainMode", "NATIVE");
        LoginActivity routed = Robolectric.buildActivity(LoginActivity.class, nativeMode).create().get();
        assertTrue(routed.isFinishing());
        assertNull(routed.binding);
        next(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
        assertEquals("ACCOUNT", login.currentMode);
        // onNewIntent with a login mode switches the shown form in place, and the first mode
        // button then offers mobile.
        login.onNewIntent(new Intent(app(), LoginActivity.class).putExtra("loginMode", "EMAIL"));
        assertEquals("EMAIL", login.currentMode);
        assertEquals(View.VISIBLE, login.modeHandlers.get("EMAIL").view.getVisibility());
        assertEquals(R.mipmap.mobile, shadowOf(login.binding.firstIcon.getDrawable()).getCreatedFromResId());
        assertNotEquals(View.VISIBLE, login.modeHandlers.get("ACCOUNT").view.getVisibility());
    }
}
