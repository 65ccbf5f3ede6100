/*
 * Runs the splash screen with a forced privacy policy placed in BaseWelcomeActivity's static field
 * before the activity is created. goNext should then attach the policy popup as a direct child of
 * the window's decor view and start nothing until the popup is answered. Agreeing stores the
 * agreement and starts the next screen, and a later splash skips the popup; refusing finishes the
 * splash. The teardown clears the static policy and the stored agreement, so each test starts
 * unanswered.
 */
package com.fenlarel.wl.app.widgets.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.api.model.config.Policy;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.WelcomeActivity;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.KeyValueStore;

/** The splash's forced privacy policy: shown before going on, agree goes on, refuse leaves. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyForcedPopupTest {
    private WelcomeActivity splash;

    @Before
    public void setUp() {
        AppTestSupport.server();
        Policy policy = new Policy();
        policy.forced = true;
        policy.content = "We keep your data safe.";
        policy.showPolicy = true;
        policy.showAgreement = true;
        policy.policyUrl = "https://example.org/privacy";
        policy.agreementUrl = "https://example.org/terms";
        // The policy is set before the activity is built, so the splash finds it when it goes on.
        BaseWelcomeActivity.policy = policy;
        splash = Robolectric.buildActivity(WelcomeActivity.class).create().start().get();
    }

    @After
    public void tearDown() {
        BaseWelcomeActivity.policy = null;
        // The agreement is stored under config and outlives the activity, so it is reset here;
        // otherwise the next test's splash would skip the popup.
        KeyValueStore.of("config").put("privacyPolicyAgreed", false).apply();
    }

    private PrivacyPolicyForcedPopupView shownPopup() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup decor = (ViewGroup) splash.getWindow().getDecorView();
        // Only the decor view's direct children are searched, and null means no popup was
        // attached.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof PrivacyPolicyForcedPopupView) {
                return (PrivacyPolicyForcedPopupView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void agreeingRecordsItAndGoesOn() {
        splash.goNext();
        PrivacyPolicyForcedPopupView popup = shownPopup();
        assertNotNull(popup);
        // The splash must wait for an answer, so no activity has been started yet.
        assertNull("nothing starts before an answer", shadowOf(splash).peekNextStartedActivity());
        assertEquals("We keep your data safe.", ((TextView) popup.findViewById(R.id.content_text_view)).getText().toString());
        assertEquals("请阅读并同意《用户协议》和《隐私政策》后继续使用",
                ((TextView) popup.findViewById(R.id.privacy_policy_text_view)).getText().toString());

        popup.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ServiceProfile.isPrivacyPolicyAgreed());
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        // once agreed, the policy is not asked again
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).create().start().get();
        // This second splash goes on at once, because the agreement stored above is read back.
        again.goNext();
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void refusingLeavesTheApp() {
        splash.goNext();
        shownPopup().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ServiceProfile.isPrivacyPolicyAgreed());
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash and starts no next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
