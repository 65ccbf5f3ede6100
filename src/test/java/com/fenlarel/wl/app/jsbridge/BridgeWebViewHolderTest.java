package com.fenlarel.wl.app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The embedded bridge view, as the home tab uses it for its popup page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewHolderTest {
    private String base;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    private BridgeWebViewHolder popupPage() {
        BridgeWebViewHolder holder = new BridgeWebViewHolder(activity);
        holder.attachActivity(activity, null);
        holder.loadUrl(base + "/PopupWindow");
        return holder;
    }

    private static void post(BridgeWebViewHolder holder, String id, Object data) {
        holder.webView.getPluginManager().postMessage(id, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageMessagesToastAndShowAndCloseTheHomePopup() {
        BridgeWebViewHolder holder = popupPage();
        assertEquals(base + "/PopupWindow", shadowOf((WebView) holder.getWebView()).getLastLoadedUrl());

        post(holder, "showToast", "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        post(holder, "showHomePopUp", null);
        assertTrue(holder.getPopupView().isShow());
        android.view.ViewParent parent = holder.getParent();
        while (parent != null && parent != holder.getPopupView()) {
            parent = parent.getParent();
        }
        assertSame(holder.getPopupView(), parent);

        post(holder, "closeHomePopUp", null);
        assertNull(holder.getPopupView());
    }

    @Test
    public void aPopupAskedForWhilePausedShowsOnResumeAndAnAnswerOfTheHostWins() {
        BridgeWebViewHolder holder = popupPage();
        holder.pause();
        post(holder, "showHomePopUp", null);
        assertFalse(holder.getPopupView().isShow());
        holder.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.getPopupView().isShow());

        BridgeWebViewHolder other = popupPage();
        other.setWebViewCallback((id, data) -> "handled");
        post(other, "showHomePopUp", null);
        assertNull(other.getPopupView());
    }
}
