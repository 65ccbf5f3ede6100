package com.fenlarel.kits.baseclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.fenlarel.kits.R;
import com.fenlarel.kits.baseclasses.activity.BaseActivity;
import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.wl.app.AppTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import eventbus.EventBus2;

/** The base every screen stands on: title bar, double back to exit, the no-network notice. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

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

        @Override
        public boolean isEventRegistrationEnabled() {
            return true;
        }
    }

    @Test
    public void contentIsWrappedWithTheTitleBar() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertNotNull(activity.titleBar);
        assertEquals("标题", activity.titleBar.getTitleTextView().getText().toString());
        assertNotNull(activity.findViewById(R.id.image_view_id));
    }

    @Test
    public void secondBackWithinFourSecondsExits() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        AppTestSupport.advance(Duration.ofSeconds(10)); // a device has been up far longer than 4 s
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void offlineShowsTheNoticeUntilBackOnline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();
        AppTestSupport.waitFor(() -> activity.popupView != null && activity.popupView.isShow());
        assertTrue(activity.popupView.isShow());

        EventBus2.postSticky(new NetworkWatcherEvent("wifi"));
        AppTestSupport.waitFor(() -> activity.popupView == null);
        assertEquals(null, activity.popupView);
    }
}
