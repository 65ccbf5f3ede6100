package com.fenlarel.wl.app.jsbridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.wl.app.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import eventbus.EventBusUtils;

/** Every bridge activity shows the top notice while offline and drops it when back online. */
@RunWith(RobolectricTestRunner.class)
public class BridgeNetworkNoticeTest {
    private ShadowConnectivityManager connectivity;
    private NetworkInfo online;

    @Before
    public void setUp() {
        AppTestSupport.server();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity = shadowOf(manager);
        online = manager.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        connectivity.setActiveNetworkInfo(online);
        EventBus.getDefault().removeStickyEvent(NetworkWatcherEvent.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeShowsWhileOfflineAndGoesWhenBackOnline() {
        connectivity.setActiveNetworkInfo(null);
        InAppBrowserActivity activity = Robolectric.buildActivity(InAppBrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InAppBrowserActivity.class)
                        .putExtra("linkUrl", "/home")).setup().get();
        idle();
        assertTrue(activity.notifyPopup.isShow());

        connectivity.setActiveNetworkInfo(online);
        EventBusUtils.postSticky(new NetworkWatcherEvent("wifi"));
        idle();
        assertNull(activity.notifyPopup);
    }

    @Test
    public void aNoticeFromTheLastEventShowsOnAShellOpenedLaterButNeverOnAFinishingOne() {
        EventBusUtils.postSticky(new NetworkWatcherEvent("none"));
        connectivity.setActiveNetworkInfo(null);
        ActivityController<MainBridgeActivity> shell = Robolectric.buildActivity(MainBridgeActivity.class).create();
        idle();
        assertTrue(shell.get().notifyPopup.isShow());

        shell.get().finish();
        shell.get().dismissPopup();
        EventBusUtils.postSticky(new NetworkWatcherEvent("none"));
        idle();
        assertNull(shell.get().notifyPopup);
        assertFalse(shell.get().isDestroyed());
    }
}
