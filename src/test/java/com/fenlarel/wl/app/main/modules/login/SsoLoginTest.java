/*
 * Runs the single-sign-on login from the splash screen. The third login type shows the company
 * form, and submitting it starts the in-app browser on the tenant's login URL with the isSso flag.
 * The test then stands in for the browser: it fetches the page, calls the authorize endpoint
 * without following the redirect, and hands the redirect target to the WebView's client as a
 * finished page. That returns to the login screen, which finishes the login and stores the mode
 * and tenant.
 */
package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.jsbridge.InAppBrowserActivity;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import handler.SsoLoginHandler;

import storage.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 4: company, then the tenant's login page in the in-app browser, whose finished page's token ends the login. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    @Test
    public void ssoOpensTheTenantPageAndLogsInWithItsToken() throws Exception {
        LoginActivity login = startFromSplash();
        login.binding.thirdLoginType.performClick();
        SsoLoginHandler form = (SsoLoginHandler) login.modeHandlers.get("SSO");
        type(form.binding.companyField, "acme");
        click(form.binding.nextStepButton);
        Intent browser = next(SsoLoginHandler.IN_APP_BROWSER);
        // All URLs are built from the test server's base address, so the expected link carries no
        // fixed host.
        String base = AppTestSupport.server().baseUrl();
        assertEquals(base + "/sso/login?tenantCode=acme", browser.getStringExtra("linkUrl"));
        assertTrue(browser.getBooleanExtra("isSso", false));
        InAppBrowserActivity page = open(InAppBrowserActivity.class, browser);
        // The page served at the link must hold a form that posts to the authorize endpoint.
        assertTrue(fetch(browser.getStringExtra("linkUrl")).contains("action='/sso/authorize'"));

        // The tenant's form, sent as the browser sends it; the page it finishes on carries the ticket.
        HttpURLConnection signIn = (HttpURLConnection) new URL(base + "/sso/authorize?tenantCode=acme&loginName=alice&password=Alice2024").openConnection();
        // With redirects not followed, the 302 and its Location header stay readable; following
        // them would hide both.
        signIn.setInstanceFollowRedirects(false);
        assertEquals(302, signIn.getResponseCode());
        WebView web = (WebView) page.appView.getView();
        // Calling onPageFinished on the client the activity installed acts as if the WebView had
        // loaded the ticket page.
        shadowOf(web).getWebViewClient().onPageFinished(web, signIn.getHeaderField("Location"));

        Intent back = next(LoginActivity.class);
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(back));
        assertEquals("SSO", KeyValueStore.of("login").getString("loginMode"));
        assertEquals("acme", KeyValueStore.of("login").getString("tenantCode"));
    }

    /**
     * Reads the whole response body as one UTF-8 string.
     */
    private static String fetch(String url) throws IOException {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
