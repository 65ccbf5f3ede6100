package com.fenlarel.wl.app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fenlarel.wl.app.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import bridge.sdk.BridgeWebViewEngine;
import config.UrlConfig;

/** The H5 shell: home page, links, deep links, push opens and quitting to the login. */
@RunWith(RobolectricTestRunner.class)
public class MainBridgeActivityTest {
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
    }

    private static ShadowWebView web(MainBridgeActivity activity) {
        return shadowOf((WebView) activity.appView.getView());
    }

    @Test
    public void loadsTheServedHomePage() {
        MainBridgeActivity activity = Robolectric.buildActivity(MainBridgeActivity.class).setup().get();
        assertEquals(base + "/home", UrlConfig.getHomeUrl());
        assertEquals(UrlConfig.getHomeUrl(), web(activity).getLastLoadedUrl());
    }

    @Test
    public void linkUrlAndDeepLinksLoadTheirPageAlsoWhenTheShellIsUp() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainBridgeActivity.class)
                .putExtra("linkUrl", base + "/PopupWindow");
        ActivityController<MainBridgeActivity> controller = Robolectric.buildActivity(MainBridgeActivity.class, link).setup();
        assertEquals(base + "/PopupWindow", web(controller.get()).getLastLoadedUrl());

        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("wkfscheme://com.fenlarel.app/openlink?url_key=" + base + "/home?tab=2")));
        assertEquals(base + "/home?tab=2", web(controller.get()).getLastLoadedUrl());

        // A deep link without url_key keeps the page that is up.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wkfscheme://com.fenlarel.app/openlink?x=1")));
        assertEquals(base + "/home?tab=2", web(controller.get()).getLastLoadedUrl());
        // A deep link to a page outside the app's H5 base is not loaded into the bridge.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wkfscheme://com.fenlarel.app/openlink?url_key=http://other.example/page")));
        assertEquals(base + "/home?tab=2", web(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void anOpenedPushReachesThePageOnceItHasLoaded() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainBridgeActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"m1\",\"rom_type\":0,\"n_title\":\"Leave\","
                        + "\"n_content\":\"Approved\",\"n_extras\":\"{\\\"id\\\":7}\"}");
        MainBridgeActivity activity = Robolectric.buildActivity(MainBridgeActivity.class, push).setup().get();
        ShadowWebView web = web(activity);
        WebView view = (WebView) activity.appView.getView();
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        String script = web.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("bridge.fireDocumentEvent('jpush.openNotification'"));
        assertTrue(script, script.contains("\"title\":\"Leave\"") && script.contains("\"alert\":\"Approved\""));
        assertTrue(script, script.contains("\"id\":7"));
    }

    @Test
    public void aPageCallToAnActionThePluginLacksIsAnsweredWithAnError() {
        MainBridgeActivity activity = Robolectric.buildActivity(MainBridgeActivity.class).setup().get();
        BridgeWebViewEngine.NativeInterface page =
                (BridgeWebViewEngine.NativeInterface) web(activity).getJavascriptInterface("_bridgeNative");
        page.exec("JPush", "noSuchAction", "JPush.noSuchAction.1", "{}");
        assertEquals("window.bridge && bridge.callbackFromNative('JPush.noSuchAction.1', false, \"invalid action\")",
                web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void appQuitGoesBackToTheLogin() {
        MainBridgeActivity activity = Robolectric.buildActivity(MainBridgeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainBridgeActivity.class)
                        .putExtra(MainBridgeActivity.EXTRA_BRIDGE_APP_QUIT, true)).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.fenlarel.wl.app.main.modules.login.LoginActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.urlLoaded);
    }
}
