/*
 * Shows the captcha popup against the test server and records each listener call as a short string
 * in outcomes. The page's answer is simulated by calling the JavaScript interface that the popup
 * registered under galaxy, then idling the main looper so the popup's reaction runs. The tests
 * check the loaded URL, a solved captcha, an error answer, a silent cancel and text that is not
 * JSON. The popup is shown again between answers and must close after each one.
 */
package com.fenlarel.wl.app.widgets.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlarel.kits.api.model.login.Captcha;
import com.fenlarel.wl.app.AppTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import web.JavascriptBridge;

import popup.PopupFactory;

/** The captcha popup: loads the page from the app's H5 host; the page's answer reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCaptchaPopupTest {
    private final List<String> outcomes = new ArrayList<>();
    private String base;
    private WebViewCaptchaPopupView popup;

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        popup = new PopupFactory.PopupBuilder(activity).isDestroyOnDismiss(true).asCustom(
                new WebViewCaptchaPopupView(activity, new WebViewCaptchaPopupView.CaptchaListener() {
                    @Override
                    public void onSuccess(Captcha result) {
                        outcomes.add("ok " + result.ticket);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        outcomes.add("error " + code + " " + msg);
                    }
                }));
        popup.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** What the page does: galaxy.onResult(json). */
    private void pageAnswers(String json) {
        ShadowWebView web = shadowOf(popup.webView);
        ((JavascriptBridge) web.getJavascriptInterface("galaxy")).onResult(json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aSolvedCaptchaReachesTheListenerAndCloses() {
        // The page comes from the server's base URL, with language=zh-cn appended.
        assertEquals(base + "/platform/html/TCaptcha.html?language=zh-cn", shadowOf(popup.webView).getLastLoadedUrl());
        pageAnswers("{\"ret\":0,\"ticket\":\"t123\"}");
        assertEquals(List.of("ok t123"), outcomes);
        assertFalse(popup.isShow());
    }

    @Test
    public void aFailedTicketIsAnErrorAndACancelIsSilent() {
        // An answer with ret 0 still reaches onError when it carries errorCode and errorMessage,
        // and the listener gets both values.
        pageAnswers("{\"ret\":0,\"ticket\":\"terror_1\",\"errorCode\":1001,\"errorMessage\":\"network\"}");
        assertEquals(List.of("error 1001 network"), outcomes);
        assertFalse(popup.isShow());

        outcomes.clear();
        popup.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A ret of 2 closes the popup without calling either listener method.
        pageAnswers("{\"ret\":2}");
        assertTrue("a user's cancel calls nothing", outcomes.isEmpty());
        assertFalse(popup.isShow());

        popup.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // An answer that cannot be parsed reaches onError once, with code -1.
        pageAnswers("not json");
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0).startsWith("error -1"));
    }
}
