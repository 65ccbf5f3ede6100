/*
 * Shows the authorization sheet in a plain activity, with a login token stored so the sheet's
 * calls to the test server carry it, and counts how often the agree callback runs. Each test uses
 * its own appId, so one test's recorded consent cannot show up in the other. After a tap, the
 * tests check the callback count, whether the sheet is still shown, and the consent state read
 * back from the server with the same token. A last test checks how icon colour strings are parsed.
 */
package com.fenlarel.wl.app.widgets.popup;

import static com.fenlarel.wl.app.AppTestSupport.waitFor;
import static com.fenlarel.wl.app.AppTestSupport.waitForAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlarel.kits.api.model.dialog.AuthConfirmData;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import popup.PopupFactory;
import storage.KeyValueStore;
import utils.IconColorUtils;

/** The authorization sheet: agree tells the caller and records the consent on the server; refuse only closes. */
@RunWith(RobolectricTestRunner.class)
public class BottomAuthConfirmPopupTest {
    /**
     * One token serves as both the stored login and the voucher header in consentState, so the
     * server reads back the state of the same user the sheet acted for.
     */
    private static final String TOKEN = "auth-sheet-token";
    private String base;
    private AppCompatActivity activity;
    private int confirmed;

    @Before
    public void setUp() {
        base = AppTestSupport.server().baseUrl();
        KeyValueStore.of("login").put("UUA_token", TOKEN).apply();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private BottomAuthConfirmPopupView show(String appId, boolean links) {
        AuthConfirmData data = new AuthConfirmData();
        data.icons = new AppIcon();
        data.icons.appName = "Expense";
        data.icons.appId = appId;
        data.icons.entryId = "E2";
        data.icons.appIconValue = "e601";
        data.data = new AuthConfirmData.AuthData();
        data.data.tip = "Expense asks for:";
        // LinkedHashMap keeps the two entries in insertion order, and with two entries the sheet's
        // list has two items.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("Name", "your name");
        info.put("Mobile", "your mobile number");
        data.data.authInfo = info;
        // Without these two links the agreement line is hidden, which the refuse test checks.
        if (links) {
            data.data.appUserContract = "https://example.org/terms";
            data.data.appPrivacyPolicy = "https://example.org/privacy";
        }
        BottomAuthConfirmPopupView sheet = (BottomAuthConfirmPopupView) new PopupFactory.PopupBuilder(activity)
                .asCustom(new BottomAuthConfirmPopupView(activity, () -> confirmed++).setConfirmData(data)).show();
        // Idling the main looper for 600 ms lets the popup finish showing before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return sheet;
    }

    /**
     * Reads the server's consent record for appId as raw JSON text, so the callers can search it
     * for the confirmed flag.
     */
    private String consentState(String appId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/ecosaasuua/api/ecosaas/uua/confirm/state?appId=" + appId).openConnection();
        c.setRequestProperty("voucher", TOKEN);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void agreeingTellsTheCallerAndRecordsTheConsent() throws Exception {
        BottomAuthConfirmPopupView sheet = show("A2001", true);
        assertEquals("Expense", ((TextView) sheet.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》",
                ((TextView) sheet.findViewById(R.id.agreement_text_view)).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) sheet.findViewById(R.id.auth_recycler_view)).getAdapter().getItemCount());

        sheet.findViewById(R.id.confirm_text_view).performClick();
        assertEquals(1, confirmed);
        // Consent is recorded by a request that finishes after the click, so the server is polled;
        // a read that throws counts as not recorded yet.
        assertTrue(waitFor(() -> {
            try {
                return consentState("A2001").contains("\"confirmed\":true");
            } catch (Exception e) {
                return false;
            }
        }));
        assertFalse(sheet.isShow());
        assertTrue(waitForAnswers());
    }

    @Test
    public void refusingOnlyClosesAndNoLinksHideTheLine() throws Exception {
        BottomAuthConfirmPopupView sheet = show("A2002", false);
        assertEquals(View.GONE, sheet.findViewById(R.id.agreement_text_view).getVisibility());
        sheet.findViewById(R.id.cancel_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(sheet.isShow());
        assertEquals(0, confirmed);
        // After a refusal, the server still reports A2002 as not confirmed.
        assertTrue(consentState("A2002").contains("\"confirmed\":false"));
    }

    @Test
    public void iconColoursParseHexAndRgba() {
        int[] defaults = {1, 2};
        assertEquals(0xFF112233, IconColorUtils.resolveColors("x", "#112233", "bad", defaults)[1]);
        int[] rgba = IconColorUtils.resolveColors("x", "rgba(255, 0, 0, 0.5)", "#0000FF", defaults);
        // Alpha 0.5 becomes 0x80: 0.5 × 255 = 127.5, which comes out as 128.
        assertEquals(0x80FF0000, rgba[0]);
        assertEquals(0xFF0000FF, rgba[1]);
        // assertEquals on int arrays compares identity, so when no colour can be used, the very
        // defaults array passed in must come back.
        assertEquals(defaults, IconColorUtils.resolveColors("x", "", "nope", defaults));
    }
}
