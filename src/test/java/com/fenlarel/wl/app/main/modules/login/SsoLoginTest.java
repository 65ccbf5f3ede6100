package com.fenlarel.wl.app.main.modules.login;

import static com.fenlarel.wl.app.main.modules.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenlarel.kits.events.login.SSOLoginEvent;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import handler.SsoLoginHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import eventbus.EventBus2;

/** Job 4: company, then the tenant's login page in the in-app browser, whose token ends the login. */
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
        String base = AppTestSupport.server().baseUrl();
        assertEquals(base + "/sso/acme/login", browser.getStringExtra("linkUrl"));
        assertTrue(browser.getBooleanExtra("isSso", false));

        // What the tenant's page does on a good password; the browser then posts the event.
        String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "/sso/authorize"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"tenantCode\":\"acme\",\"loginName\":\"alice\",\"password\":\"Alice2024\"}"))
                .build(), HttpResponse.BodyHandlers.ofString()).body();
        JsonObject ticket = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        EventBus2.post(new SSOLoginEvent(ticket.get("token").getAsString(), ticket.get("tenantId").getAsString()));

        Intent back = next(LoginActivity.class);
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, mainScreenAfter(back));
    }
}
