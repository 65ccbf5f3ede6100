/*
 * Drives the main activity under Robolectric with a login token already stored. It checks that
 * cover events show and hide the cover views, that the home fragment fills its header grid,
 * banners and action bar once its asynchronous loads land, and that tapping the second tab moves
 * the view pager. setUp runs before each test, so the server support and token exist before the
 * activity is built, and waitFor polls for results that arrive after setup returns.
 */
package com.fenlarel.wl.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenlarel.kits.events.OnCoverViewEvent;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.main.modules.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import eventbus.EventBusUtils;
import storage.KeyValueStore;

/** The native main screen (job 1) and home v1 in it (jobs 2, 4, 5). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        // The token is stored before the activity is built, so anything the screen reads from the
        // login store during setup sees a signed-in state.
        KeyValueStore.of("login").put("UUA_token", "token-1").apply();
    }

    @Test
    public void tabsCoversAndHome() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached and their loads started before any check runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The visibility checks follow each post directly, so the test relies on the activity
        // handling the event before post returns; the no-argument event then hides the covers
        // again.
        EventBusUtils.post(new OnCoverViewEvent(true, true, "#000000", 0.4));
        assertEquals(View.VISIBLE, activity.binding.coverTopView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.coverBottomView.getVisibility());
        EventBusUtils.post(new OnCoverViewEvent());
        assertEquals(View.GONE, activity.binding.coverTopView.getVisibility());
        // Home content arrives asynchronously, so the test polls until the fragment is attached,
        // its binding exists and at least one grid icon is present; findHome is called each time
        // because the fragment may appear late.
        assertTrue(AppTestSupport.waitFor(() -> findHome(activity) != null && findHome(activity).binding != null
                && findHome(activity).binding.headerView.gridIcons.size() > 0));
        HomeFragment home = findHome(activity);
        assertEquals(4, home.binding.headerView.gridIcons.size());
        assertEquals(3, home.binding.headerView.bannerIcons.size());
        assertEquals(3, home.binding.homeActionBar.mainActions.size());
        assertEquals(3, home.binding.homeActionBar.settingActions.size());
        // Child 1 of the tab group is the second tab, and clicking it must move the pager to page
        // index 1.
        activity.binding.mainTabGroup.getChildAt(1).performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertTrue(AppTestSupport.waitForAnswers());
    }

    /**
     * Scans the attached fragments and returns the first HomeFragment, or null while none is
     * attached; the polling above depends on that null.
     */
    private static HomeFragment findHome(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }
}
