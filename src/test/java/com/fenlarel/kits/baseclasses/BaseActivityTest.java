/*
 * Robolectric tests of BaseActivity and BaseMvpViewBindingFragment. TitledActivity opts in to
 * double-back exit and event registration; BoundFragment builds a binding over a new FrameLayout
 * and subscribes to NetworkWatcherEvent. coveredFragment puts one fragment behind another on the
 * back stack, so two tests can check what the covered fragment gives up and regains once it is
 * popped back. Time moves on only through AppTestSupport.advance, and the main looper is idled
 * after each fragment change so the posted work has run before the asserts.
 */
package com.fenlarel.kits.baseclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fenlarel.kits.R;
import com.fenlarel.kits.baseclasses.activity.BaseActivity;
import com.fenlarel.kits.baseclasses.mvp.BaseMvpViewBindingFragment;
import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.wl.app.AppTestSupport;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import eventbus.EventBusUtils;
import presenter.BasePresenter;

/** The base every screen stands on: title bar, double back to exit, the no-network notice. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Its layout holds image_view_id, which contentIsWrappedWithTheTitleBar looks for to prove the
     * layout is inside the title bar's wrapper.
     */
    public static class TitledActivity extends BaseActivity {
        @Override
        public int getLayoutResId() {
            return R.layout.adapter_list_item_introduce;
        }

        @Override
        public void initContentView(Bundle savedInstanceState) {
            setTitleText("标题");
        }

        @Override
        public boolean shouldExitOnDoubleBack() {
            return true;
        }

        /**
         * Opts the activity in to event registration, which the offline test relies on to see
         * NetworkWatcherEvent.
         */
        @Override
        public boolean isEventRegistrationEnabled() {
            return true;
        }
    }

    /** A screen part with a binding that takes events, as the tabs are. */
    public static class BoundFragment extends BaseMvpViewBindingFragment<ViewBinding, BasePresenter> {
        @Override
        public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
            View root = new FrameLayout(inflater.getContext());
            // ViewBinding has one method, getRoot, so a lambda serves; each call makes a new root,
            // so a re-created view gets a new binding.
            return () -> root;
        }

        @Override
        public boolean hasTitleBar() {
            return false;
        }

        @Override
        public boolean usesEventBus() {
            return true;
        }

        @Override
        public void initViews(Bundle bundle, View view) {
        }

        @Subscribe
        public void onNetworkWatcherEvent(NetworkWatcherEvent event) {
        }
    }

    /** Shows a BoundFragment, then another over it on the back stack; returns the first. */
    private static BoundFragment coveredFragment(TitledActivity activity) {
        BoundFragment first = new BoundFragment();
        first.setIndex(android.R.id.content);
        activity.showFragment(first);
        // Fragment transactions commit on the main looper, so idling makes the first fragment
        // present before the second is shown.
        shadowOf(Looper.getMainLooper()).idle();
        BoundFragment second = new BoundFragment();
        second.setIndex(android.R.id.content);
        activity.showFragmentWithBackStack(second, true);
        shadowOf(Looper.getMainLooper()).idle();
        return first;
    }

    @Test
    public void contentIsWrappedWithTheTitleBar() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertNotNull(activity.titleBar);
        assertEquals("标题", activity.titleBar.getTitleTextView().getText().toString());
        // A view of the activity's own layout is found, so the content sits under the title bar
        // rather than replacing it.
        assertNotNull(activity.findViewById(R.id.image_view_id));
    }

    @Test
    public void secondBackWithinFourSecondsExits() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        AppTestSupport.advance(Duration.ofSeconds(10)); // a device has been up far longer than 4 s
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        // This second press follows the first with no time in between, well inside four seconds.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void offlineShowsTheNoticeUntilBackOnline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the activity starts offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();
        // The notice may be shown from posted work, so the looper is run until it appears.
        AppTestSupport.waitFor(() -> activity.popupView != null && activity.popupView.isShow());
        assertTrue(activity.popupView.isShow());

        // Sticky, so a subscriber that registers later still gets it; the activity then dismisses
        // the notice and nulls popupView.
        EventBusUtils.postSticky(new NetworkWatcherEvent("wifi"));
        AppTestSupport.waitFor(() -> activity.popupView == null);
        assertEquals(null, activity.popupView);
    }

    @Test
    public void leavingRightAfterFocusingAnInputDoesNotCrash() {
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        // The activity is torn down straight after the focus call, and the 300 ms advance runs
        // whatever was posted for that time against the destroyed activity; the test passes when
        // nothing throws.
        controller.get().focusInputView(controller.get().titleBar);
        controller.pause().stop().destroy();
        AppTestSupport.advance(Duration.ofMillis(300));
    }

    @Test
    public void aFragmentOnTheBackStackLetsGoOfItsViews() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        BoundFragment first = coveredFragment(activity);
        // The covered fragment's view is destroyed and its binding nulled; after the pop, the
        // binding returned is built over the new view.
        assertNull(first.binding);
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first.getView(), first.binding.getRoot());
    }

    @Test
    public void aFragmentTakesEventsOnlyWhileItHasViews() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        BoundFragment first = coveredFragment(activity);
        // Unregistered while its view is gone, registered again once the pop gives it a view.
        assertFalse(EventBus.getDefault().isRegistered(first));
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EventBus.getDefault().isRegistered(first));
    }
}
