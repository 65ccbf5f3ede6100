/*
 * Covers the steps that follow the first login request: a second-factor code, a choice between
 * tenants, a choice of identity for a phone with no tenant, and the form that adds a tenant. Each
 * test logs in through the shared helpers, which start from the splash, then reads the screen the
 * app starts next with next() and opens it with its intent. Codes the test server sends are read
 * back with LoginRoutes.outbox, keyed by mobile number or address.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlarel.kits.api.model.login.TenantModel;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.jsbridge.MainBridgeActivity;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import handler.MobileLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import server.LoginRoutes;
import storage.KeyValueStore;

/** Jobs 6 to 9: second factor, company choice, identity choice, adding a company. */
@RunWith(RobolectricTestRunner.class)
public class AccountStepsTest {

    /**
     * Switches the login screen to the mobile form, fills in the number and passes the captcha
     * through verify. It then asks for an SMS code and types back the code the test server
     * recorded for that number. The send button turning disabled marks the request as sent.
     * Callers read where the login led with next().
     */
    static void loginByMobile(String mobile) {
        LoginActivity login = startFromSplash();
        login.binding.firstLoginType.performClick();
        MobileLoginHandler form = (MobileLoginHandler) login.modeHandlers.get("MOBILE");
        type(form.binding.mobileField, mobile);
        verify(form.binding.graphCodeField);
        TextView send = form.binding.smsCodeField.getRightTextButtonView();
        click(send);
        assertTrue(await(() -> !send.isEnabled()));
        type(form.binding.smsCodeField, LoginRoutes.outbox(mobile));
        click(form.binding.loginButton);
    }

    @Test
    public void secondFactorSendsAndChecksTheCode() {
        loginByAccount("acme", "bob", "Bob2024x");
        // This account's login answers with a second-factor step, so the login screen starts
        // MultiFactorActivity and passes it the tenant code.
        Intent intent = next(MultiFactorActivity.class);
        assertEquals("acme", intent.getStringExtra("companyCode"));
        MultiFactorActivity mfa = open(MultiFactorActivity.class, intent);
        assertFalse(mfa.binding.submitBtnId.isEnabled());
        TextView send = mfa.binding.verityCodeFieldId.getRightTextButtonView();
        click(send);
        // countdownActive turning true shows the send went through, and the send button stays
        // disabled while the countdown runs.
        assertTrue(await(() -> mfa.countdownActive));
        assertFalse(send.isEnabled());
        // The outbox is read under a number this test never typed, so the code went to a number
        // the server holds for the account.
        type(mfa.binding.verityCodeFieldId, LoginRoutes.outbox("13800000002"));
        click(mfa.binding.submitBtnId);
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(next(LoginActivity.class)));
        assertEquals("bob", KeyValueStore.of("login").getString("loginName"));
    }

    @Test
    public void aMobileInTwoCompaniesChoosesOne() {
        loginByMobile("13800000001");
        Intent intent = next(CompanyListActivity.class);
        // The number belongs to two tenants, so the login step hands their list to
        // CompanyListActivity instead of finishing the login.
        ArrayList<TenantModel> tenants = intent.getParcelableArrayListExtra("tenantList");
        assertEquals(2, tenants.size());
        CompanyListActivity list = open(CompanyListActivity.class, intent);
        // Measuring and laying out the list by hand makes its rows exist as child views, which the
        // next lines count and click.
        list.binding.recyclerView.measure(0, 0);
        list.binding.recyclerView.layout(0, 0, 1000, 2000);
        assertEquals(2, list.binding.recyclerView.getChildCount());
        assertEquals("globex", ((TextView) list.binding.recyclerView.getChildAt(1)
                .findViewById(com.fenlarel.wl.app.R.id.company_name_id)).getText().toString());
        // Picking the second row logs in under that tenant, which leads to the H5 main screen
        // rather than the native one.
        list.binding.recyclerView.getChildAt(1).performClick();
        Intent back = next(LoginActivity.class);
        assertEquals("globex", KeyValueStore.of("login").getString("tenantCode"));
        assertEquals(BaseWelcomeActivity.H5_MAIN_ACTIVITY, mainScreenAfter(back));
    }

    @Test
    public void aPhoneWithoutCompanyChoosesItsIdentity() throws Exception {
        loginByMobile("13900000008");
        // A number with no tenant leads to the identity choice, which receives the phone.
        Intent intent = next(ChooseIdentityActivity.class);
        assertEquals("13900000008", intent.getStringExtra("phone"));
        ChooseIdentityActivity identity = open(ChooseIdentityActivity.class, intent);

        identity.binding.addCompanyButton.performClick();
        assertEquals("13900000008", next(AddCompanyActivity.class).getStringExtra("phone"));

        // Choosing the lifetime identity returns to the login screen with the lifetime URL made
        // absolute against the test server's base URL, and the same URL is stored.
        identity.binding.lifetimeButton.performClick();
        Intent back = next(LoginActivity.class);
        String lifetime = AppTestSupport.server().baseUrl() + "/h5/lifetime/home";
        assertEquals(lifetime, back.getStringExtra("linkUrl"));
        assertEquals(lifetime, KeyValueStore.of("login").getString("lifetimeUrl"));
        // The login screen then routes to the H5 shell, whose web view must have loaded that URL;
        // the last lines fetch it directly to check that the test server serves it as HTML.
        open(LoginActivity.class, back);
        Intent shell = next(BaseWelcomeActivity.H5_MAIN_ACTIVITY);
        MainBridgeActivity h5 = Robolectric.buildActivity(MainBridgeActivity.class, shell).setup().get();
        assertEquals(lifetime, shadowOf((WebView) h5.appView.getView()).getLastLoadedUrl());
        HttpURLConnection page = (HttpURLConnection) new URL(lifetime).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    @Test
    public void addCompanyNeedsAllFieldsAndAGoodEmail() {
        loginByMobile("13900000009");
        next(ChooseIdentityActivity.class);
        // The add-tenant screen is opened by hand with the phone extra, the same extra the
        // identity screen passes to it.
        Intent intent = new Intent(app(), AddCompanyActivity.class).putExtra("phone", "13900000009");
        AddCompanyActivity add = open(AddCompanyActivity.class, intent);
        type(add.binding.tenantCodeInput, "globex");
        type(add.binding.idNumberInput, "110101199707071234");
        // With no e-mail the submit button stays disabled. A malformed e-mail enables it, but
        // submitting shows an error toast and keeps the screen open.
        assertFalse(add.binding.submitButton.isEnabled());
        type(add.binding.emailInput, "grace-at-globex");
        click(add.binding.submitButton);
        assertEquals("请输入正确的邮箱", waitForToast());
        assertFalse(add.isFinishing());

        type(add.binding.emailInput, "grace@globex.test");
        click(add.binding.submitButton);
        // A valid e-mail finishes the screen and shows a success toast. The first-lifetime flag,
        // stored under a key that ends in the phone number, then reads false even though its
        // default is true.
        assertTrue(await(add::isFinishing));
        assertEquals("企业已添加", waitForToast());
        assertFalse(KeyValueStore.getInstance().getBoolean("is_first_go_lifetime_13900000009", true));
    }
}
