package com.fenlarel.wl.app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.fenlarel.kits.events.login.SSOLoginEvent;
import com.fenlarel.kits.widgets.webview.WebViewTitleBar;
import com.fenlarel.wl.app.AppTestSupport;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import eventbus.EventBusUtils;
import storage.KeyValueStore;

/** The in-app browser: title bar, progress, back, reload, close, watermark and the SSO capture. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {
    private String base;
    private final SsoCatcher sso = new SsoCatcher();

    public static class SsoCatcher {
        SSOLoginEvent event;

        @Subscribe
        public void onSso(SSOLoginEvent event) {
            this.event = event;
        }
    }

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
        EventBusUtils.register(sso);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(sso);
        KeyValueStore.of("login").put("WaterMarkValue", "").apply();
    }

    private static InAppBrowserActivity open(String url, boolean isSso) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                .putExtra("linkUrl", url).putExtra("isSso", isSso);
        return Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
    }

    private static WebView view(InAppBrowserActivity activity) {
        return (WebView) activity.appView.getView();
    }

    private static ShadowWebView web(InAppBrowserActivity activity) {
        return shadowOf(view(activity));
    }

    @Test
    public void showsThePageWithTitleProgressAndWatermark() {
        KeyValueStore.of("login").put("WaterMarkValue", "alice 0042").apply();
        InAppBrowserActivity activity = open("/home", false);
        assertEquals(base + "/home", web(activity).getLastLoadedUrl());

        web(activity).getWebChromeClient().onReceivedTitle(view(activity), "Leave requests");
        assertEquals("Leave requests", activity.binding.titleBar.binding.titleText.getText().toString());
        web(activity).getWebChromeClient().onProgressChanged(view(activity), 30);
        assertTrue(activity.binding.holder.isProgressVisible());

        assertEquals(View.VISIBLE, activity.binding.waterMark.getVisibility());
        assertEquals("alice 0042", activity.binding.waterMark.text);

        activity.binding.titleBar.binding.reloadButton.performClick();
        assertEquals(1, web(activity).getReloadInvocations());
        activity.binding.titleBar.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noWatermarkWithoutStoredText() {
        InAppBrowserActivity activity = open(base + "/home", false);
        assertEquals(View.GONE, activity.binding.waterMark.getVisibility());
        // the layout sets no watermark text: the view keeps its own and draws
        activity.binding.waterMark.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void backAsksThePageFirstThenHistoryThenCloses() {
        InAppBrowserActivity activity = open(base + "/home", false);
        WebViewTitleBar titleBar = activity.binding.titleBar;

        titleBar.binding.backButton.performClick();
        assertEquals("javascript:onWLWebViewHistoryBack()", web(activity).getLastEvaluatedJavascript());
        web(activity).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(0, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web(activity).setCanGoBack(true);
        titleBar.binding.backButton.performClick();
        web(activity).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web(activity).setCanGoBack(false);
        titleBar.binding.backButton.performClick();
        web(activity).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ssoRefusesWrongUsersAndUnknownTenantsAndCapturesOnlyInSsoMode() throws IOException {
        HttpURLConnection wrong = get(base + "/sso/authorize?tenantCode=acme&loginName=alice&password=nope");
        assertEquals(200, wrong.getResponseCode());
        assertTrue(read(wrong).contains("账号或密码错误"));
        assertTrue(read(get(base + "/sso/authorize?tenantCode=globex&loginName=alice&password=Alice2024"))
                .contains("账号或密码错误"));
        assertTrue(read(get(base + "/sso/login?tenantCode=initech")).contains("Unknown company code"));

        InAppBrowserActivity sso = open(base + "/sso/login?tenantCode=acme", true);
        web(sso).getWebViewClient().onPageFinished(view(sso), base + "/sso/finish?token=abc&tenantId=");
        assertNull(this.sso.event);

        InAppBrowserActivity plain = open(base + "/home", false);
        web(plain).getWebViewClient().onPageFinished(view(plain), base + "/sso/finish?token=abc&tenantId=T1001");
        assertNull(this.sso.event);
    }

    private static HttpURLConnection get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
