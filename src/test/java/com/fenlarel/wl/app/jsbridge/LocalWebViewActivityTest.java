package com.fenlarel.wl.app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import data.WebUrls;

/** The local web page on a web view delegate: a new one first, then the one the last page gave back. */
@RunWith(RobolectricTestRunner.class)
public class LocalWebViewActivityTest {
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
    }

    private static ActivityController<LocalWebViewActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalWebViewActivity.class).putExtra("linkUrl", url);
        return Robolectric.buildActivity(LocalWebViewActivity.class, intent).setup();
    }

    @Test
    public void loadsThePageAndHandsItsWebViewOnToTheNextPage() {
        ActivityController<LocalWebViewActivity> first = open(base + "/home");
        WebView webView = first.get().binding.holder.getWebView();
        ShadowWebView web = shadowOf(webView);
        assertEquals(base + "/home", web.getLastLoadedUrl());
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertTrue(first.get().binding.holder.isProgressVisible());

        first.pause().stop().destroy();
        String reset = WebUrls.getResetUrl() + "&isClearHistory=true";
        assertEquals(reset, web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(webView, reset);
        assertTrue(web.wasClearHistoryCalled());

        LocalWebViewActivity second = open(base + "/PopupWindow").get();
        assertSame(webView, second.binding.holder.getWebView());
        assertEquals(base + "/PopupWindow", web.getLastLoadedUrl());
    }

    @Test
    public void aFinishRequestClosesWithoutAPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalWebViewActivity.class).putExtra("finishAct", true);
        ActivityController<LocalWebViewActivity> controller = Robolectric.buildActivity(LocalWebViewActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
