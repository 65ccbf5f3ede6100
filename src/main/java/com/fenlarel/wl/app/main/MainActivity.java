/*
 * Hosts the main screen as a ViewPager2 that users cannot swipe, paired with a tab bar that drives
 * it, plus EventBus subscribers that update the bar, covers and pages on the main thread. Tab
 * positions and page positions share one index space, the TabType order. Each TabType's index both
 * picks the page fragment and selects the tab. Department events reach the colleague page by
 * searching the activity's fragment manager, which holds the pager's pages.
 */
package com.fenlarel.wl.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenlarel.kits.baseclasses.activity.BaseViewBindingActivity;
import com.fenlarel.kits.events.OnBackHomeTopEvent;
import com.fenlarel.kits.events.OnCoverViewEvent;
import com.fenlarel.kits.events.OnHomeLegoRefreshEvent;
import com.fenlarel.kits.events.OnMainTabSelectEvent;
import com.fenlarel.kits.events.OnQrScanCodeEvent;
import com.fenlarel.kits.events.OnSwitchIndexNameEvent;
import com.fenlarel.kits.events.theme.ThemeEvent;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ActivityMainBinding;
import com.fenlarel.wl.app.main.modules.colleague.ColleagueFragment;
import com.fenlarel.wl.app.main.modules.home.AppIconsLayout;
import com.fenlarel.wl.app.main.modules.home.HomeFragment;
import com.fenlarel.wl.app.main.modules.home.v2.HomeFragmentV2;
import com.fenlarel.wl.app.modules.personal.MyFragmentV2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

import eventbus.EventBusUtils;
import remoteconfig.RemoteConfigApi;
import storage.KeyValueStore;
import tabs.IndexType;
import tabs.TabType;
import theme.ThemeManager;

/**
 * The native main screen: a tab bar (TabType order) over the pages, the watermark ("login" store's
 * WaterMarkValue) and the cover views OnCoverViewEvent asks for. A tab choice posts OnMainTabSelectEvent; the
 * home tab turns into "back to top" while the home page says so (OnBackHomeTopEvent); a scanner result
 * ("SCAN_RESULT") goes to the home page as OnQrScanCodeEvent, a department picked in the search to the colleague
 * tab (OnSwitchIndexNameEvent); coming back to it refreshes the home page's lego (OnHomeLegoRefreshEvent); the
 * splash's version check shows the forced-update dialog. UI version v3 hosts home v2, others home v1.
 */
public class MainActivity extends BaseViewBindingActivity<ActivityMainBinding> {
    /**
     * Intent extra key that onActivityResult checks; a scanner screen must return its text under
     * this key for it to reach the home page.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    public ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isEventRegistrationEnabled() {
        return true;
    }

    @Override
    public boolean shouldExitOnDoubleBack() {
        return true;
    }

    /**
     * Reads the stored value on every call, so a home page created later follows the current
     * value. Only exactly "v3" selects home v2; any other value, or none, selects v1.
     */
    public static boolean usesHomeV2() {
        return "v3".equals(KeyValueStore.of("user").getString("appUIVersion"));
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        // With swiping off, pages change only through the tab bar or code, so the bar and the
        // pager stay in step.
        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the tab count keeps every created page alive, so each page keeps its
        // state across tab switches.
        binding.viewPager.setOffscreenPageLimit(TabType.values().length);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions are matched against TabType indexes; any position that is neither home
                // nor colleague gets the personal page.
                if (position == TabType.HOME.index) {
                    return usesHomeV2() ? new HomeFragmentV2() : new HomeFragment();
                }
                if (position == TabType.COLLEAGUE.index) {
                    return new ColleagueFragment();
                }
                return new MyFragmentV2();
            }

            @Override
            public int getItemCount() {
                return TabType.values().length;
            }
        });
        // Titles and glyphs come from two parallel arrays, which are expected to line up with
        // TabType order.
        binding.mainTabGroup.setTabData(getResources().getStringArray(R.array.main_tab_titles),
                getResources().getStringArray(R.array.main_tab_glyphs));
        binding.mainTabGroup.setTextSelectColor(ThemeManager.getInstance().getThemeColor());
        binding.mainTabGroup.setOnTabSelectListener(new com.fenlarel.kits.widgets.tablayout.CommonTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches the page without a scroll animation.
                binding.viewPager.setCurrentItem(position, false);
                // This post and the one in onTabReselect differ only in the first argument: false
                // here, true there.
                EventBusUtils.post(new OnMainTabSelectEvent(false, TabType.values()[position].index, position));
            }

            @Override
            public void onTabReselect(int position) {
                EventBusUtils.post(new OnMainTabSelectEvent(true, TabType.values()[position].index, position));
            }
        });
        binding.mainTabGroup.setCurrentTab(TabType.HOME.index);
        String water = KeyValueStore.of("login").getString("WaterMarkValue");
        // TextUtils.isEmpty covers both null and "", so a missing watermark hides the view rather
        // than drawing blank text.
        if (TextUtils.isEmpty(water)) {
            binding.wmv.setVisibility(View.GONE);
        } else {
            binding.wmv.setVisibility(View.VISIBLE);
            binding.wmv.setDefaultParams(water);
        }
        // Both covers start cleared, so no tint shows until an OnCoverViewEvent asks for one.
        binding.coverTopView.uncover();
        binding.coverBottomView.uncover();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverViewEvent(OnCoverViewEvent event) {
        // Any hide event clears both covers. The bottom cover shows only when the top one does and
        // showNavCover is set; for example, show true with showNavCover false tints the top only.
        if (event.show) {
            binding.coverTopView.cover(event.color, event.alpha);
        } else {
            binding.coverTopView.uncover();
        }
        if (event.show && event.showNavCover) {
            binding.coverBottomView.cover(event.color, event.alpha);
        } else {
            binding.coverBottomView.uncover();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackHomeTopEvent(OnBackHomeTopEvent event) {
        // The home title is re-read from the same array used for the tab data, so restoring it
        // needs no stored copy.
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        binding.mainTabGroup.setTabTitle(TabType.HOME.index,
                event.show ? getString(R.string.main_tab_back_top) : titles[TabType.HOME.index]);
    }

    /** Search -> a department: the colleague tab, listing that department. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchIndexNameEvent(OnSwitchIndexNameEvent event) {
        // names is treated as a list of index values; the event is ignored unless it contains the
        // colleague value.
        if (!Arrays.asList(event.names).contains(IndexType.COLLEAGUE.getValue())) return;
        binding.mainTabGroup.setCurrentTab(TabType.COLLEAGUE.index);
        binding.viewPager.setCurrentItem(TabType.COLLEAGUE.index, false);
        // Every ColleagueFragment the manager holds is told to show the department. If the
        // colleague page was never created, nothing receives the id.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ColleagueFragment) ((ColleagueFragment) fragment).showDepartment(event.id);
        }
    }

    /** Back on the main screen from another one: the home page refreshes its lego. */
    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped, not on first launch, so the refresh
        // fires on each return from another screen.
        EventBusUtils.post(new OnHomeLegoRefreshEvent());
    }

    /** The splash's version check (a v3 tenant's): a forced update is home v1's dialog, whichever home shows. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVersionInfo(RemoteConfigApi.VersionInfo info) {
        // Sticky delivery means a VersionInfo posted before this activity registered is still
        // handed over once it subscribes. The dialog comes from a new AppIconsLayout on this
        // activity, whichever home page the pager holds.
        new AppIconsLayout(this).showForceUpdate(info.forceUpdate, info.downloadUrl, info.latestVersion);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        // Also sticky, so the last posted theme's color is applied as soon as the subscription
        // starts.
        binding.mainTabGroup.setTextSelectColor(event.theme.getThemeColor());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with the scan extra is forwarded, whatever the request code.
        if (resultCode == RESULT_OK && data != null && data.hasExtra(SCAN_RESULT)) {
            EventBusUtils.post(new OnQrScanCodeEvent(data.getStringExtra(SCAN_RESULT)));
        }
    }
}
