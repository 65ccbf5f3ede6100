/*
 * Robolectric tests of the app's start. setUp starts the test server once through
 * AppTestSupport.server, which also writes its base URL and key into the config store, and clears
 * the static policy so each test sees only what its own splash fetched. Splash tests read where
 * the splash went from the shadow application's queue of started activities. Two tests point the
 * base URL at a local socket that takes connections but never replies, to drive the splash's
 * three-second fallback. tearDown waits for every call to the server, so no answer from one test
 * is handled in the next.
 */
package com.fenlarel.wl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.baseclasses.app.BaseApplication;
import com.fenlarel.wl.app.main.IntroduceActivity;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import bridge.sdk.BridgeSdkGlobal;
import cardicon.CardIconParser;
import config.EnvConfig;
import server.AppServer;
import storage.KeyValueStore;

/** The start: the application's set-up, the splash's routing and the intro (the birthday greeting: AccountLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.server();
        // The policy is static and outlives a test, so it is reset here.
        BaseWelcomeActivity.policy = null;
    }

    /** The splash's requests are answered before a test ends, so no answer runs in the next one. */
    @After
    public void tearDown() {
        // Asserted, so a test that leaves a call hanging fails instead of leaking its answer.
        assertTrue(AppTestSupport.waitForAnswers());
    }

    @Test
    public void applicationSetsUpEveryPart() {
        assertSame(app, WorkLifeApp.getApp());
        assertSame(app, BaseApplication.getInstance());
        assertNotNull(BaseApplication.getInstance().getTracker());
        assertEquals("worklife", BridgeSdkGlobal.getCurProd());
        assertEquals("&#xe601;", CardIconParser.parse("thanks"));
    }

    @Test
    public void anUpdateSendsItsParamsWithTheDefaultOnes() {
        AtomicReference<AppServer.Request> sent = new AtomicReference<>();
        // Captures the request the app sends and answers with "ok".
        AppTestSupport.server().route("PUT", "/test/profile", request -> {
            sent.set(request);
            return "ok";
        });
        Map<String, String> params = new HashMap<>();
        params.put("nickName", "Ann");
        // No callback: the test reads what arrived at the server, not the reply.
        ServerApi.INSTANCE.put("/test/profile", params, null);
        assertTrue(AppTestSupport.waitForAnswers());
        assertEquals("Ann", sent.get().param("nickName"));
        // language was not put in params, so its presence shows the default parameters were added
        // to the query.
        assertTrue(sent.get().query.containsKey("language"));
    }

    @Test
    public void firstRunGoesToTheIntroWithTheServersPolicy() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(IntroduceActivity.class.getName(), nextActivity());
        // setUp nulled the policy, so this version must come from the server's answer to this
        // splash.
        assertEquals("2026.1", BaseWelcomeActivity.policy.version);
        assertEquals("v3", KeyValueStore.of("user").getString("appUIVersion"));
    }

    @Test
    public void splashRoutesByLoginState() {
        // Marks the intro as shown, so the splash skips it; with no token saved it goes to login.
        ServiceProfile.saveShowAppIntroduceValue(true);
        assertEquals(BaseWelcomeActivity.LOGIN_ACTIVITY, routeFromSplash());

        // The stores persist across calls in one test: a token plus mainMode picks the main
        // activity, H5 here and NATIVE below.
        KeyValueStore.of("login").put("UUA_token", "t1").put("mainMode", "H5").apply();
        assertEquals(BaseWelcomeActivity.H5_MAIN_ACTIVITY, routeFromSplash());

        KeyValueStore.of("login").put("mainMode", "NATIVE").apply();
        assertEquals(BaseWelcomeActivity.NATIVE_MAIN_ACTIVITY, routeFromSplash());
    }

    @Test
    public void splashGoesOnAfterThreeSecondsWhenTheServerIsSilent() throws Exception {
        ServiceProfile.saveShowAppIntroduceValue(true);
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            KeyValueStore.of("config").put(EnvConfig.BASE_URL_KEY, "http://127.0.0.1:" + silent.getLocalPort()).apply();
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            // 2.9 s in, nothing has started; 200 ms more passes 3 s and the fallback routes to
            // login.
            AppTestSupport.advance(Duration.ofMillis(2900));
            assertEquals(null, shadowOf(app).peekNextStartedActivity());
            AppTestSupport.advance(Duration.ofMillis(200));
            assertEquals(BaseWelcomeActivity.LOGIN_ACTIVITY, nextActivity());
        }
    }

    @Test
    public void aNewIntentDuringTheWaitRoutesOnce() throws Exception {
        ServiceProfile.saveShowAppIntroduceValue(true);
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            KeyValueStore.of("config").put(EnvConfig.BASE_URL_KEY, "http://127.0.0.1:" + silent.getLocalPort()).apply();
            // A new intent while the splash waits routes at once; advancing 4 s past the fallback
            // then shows the timer does not route a second time.
            Robolectric.buildActivity(WelcomeActivity.class).setup().newIntent(new Intent());
            assertEquals(BaseWelcomeActivity.LOGIN_ACTIVITY, nextActivity());
            AppTestSupport.advance(Duration.ofSeconds(4));
            assertEquals(null, shadowOf(app).peekNextStartedActivity());
        }
    }

    @Test
    public void introShowsGoOnTheLastPageAndGoesOn() {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        assertEquals(4, intro.binding.banner.getRealCount());
        assertEquals(View.GONE, intro.binding.goView.getVisibility());
        // The go button shows only after the smooth scroll settles, hence the one-second advance
        // before checking it.
        intro.binding.banner.setCurrentItem(4, true);
        AppTestSupport.advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, intro.binding.goView.getVisibility());

        intro.binding.goView.performClick();
        // The click records the intro as shown, so later splashes route straight to login.
        assertTrue(ServiceProfile.isAppIntroduceShown());
        assertEquals(BaseWelcomeActivity.LOGIN_ACTIVITY, nextActivity());
        assertTrue(intro.isFinishing());
    }

    /**
     * Builds a new splash each call; nextActivity takes the intent off the queue, so the next call
     * starts from an empty queue.
     */
    private String routeFromSplash() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        return nextActivity();
    }

    private String nextActivity() {
        // getNextStartedActivity removes the intent from the queue, unlike
        // peekNextStartedActivity; null when nothing started.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
