/*
 * Runs the home presenters against view classes that only record what they receive, then checks
 * the recorded data. The v1 test asks the app icons presenter for action bars and icons and waits
 * until the icon list, the bars and the update version are all recorded. The v2 test loads once
 * with an empty token and waits only for the logo, then loads again with a token. It waits for the
 * user card and bars and binds the recorded card into a real HomeUserLayout to check its text and
 * visibility.
 */
package com.fenlarel.wl.app.main.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.home.V2.MyMedalModel;
import com.fenlarel.kits.api.model.home.V2.SilingModel;
import com.fenlarel.kits.api.model.home.V2.UserApiModel;
import com.fenlarel.kits.api.model.home.V2.WalletApiModel;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.api.model.icons.AppIconList;
import com.fenlarel.wl.app.AppTestSupport;
import com.fenlarel.wl.app.main.modules.home.v2.HomeUserLayout;
import com.fenlarel.wl.app.main.modules.home.v2.HomeV2Contract;
import com.fenlarel.wl.app.main.modules.home.v2.HomeV2Presenter;
import com.fenlarel.wl.app.main.modules.home.v2.UserCardActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

/** The home's data from the server stand-in, as the presenters hand it to the home views. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /** Home v1 (jobs 2, 4, 5): the enabled icons and banners in order, the action bars, the version answer. */
    @Test
    public void iconsBarsAndVersionComeFromTheServer() {
        // Each callback stores its argument in a field, and a null field means that callback has
        // not arrived yet; waitFor polls on exactly that.
        V1View view = new V1View();
        AppIconsPresenter presenter = new AppIconsPresenter(view);
        presenter.loadActionBars();
        presenter.loadIcons();
        // All three fields must be set before checking, because icons, bars and version come
        // through separate callbacks.
        assertTrue(AppTestSupport.waitFor(() -> view.icons != null && view.bars != null && view.updateVersion != null));

        List<String> codes = new ArrayList<>();
        for (AppIcon icon : view.icons.userApplicationList) codes.add(icon.appCode);
        // The expected list is an exact sequence, so both which icons are kept and their order
        // must match.
        assertEquals(List.of("ATTEND", "LEAVE", "PAY", "MAIL", "TRAIN", "EXPENSE", "NOTICE"), codes);
        assertEquals("考勤", view.icons.userApplicationList.get(0).getTitleName());
        assertEquals("link", view.icons.bannerList.get(0).sourceType);
        assertEquals(3, view.icons.bannerList.size());
        assertFalse(view.icons.moreFlg);
        assertEquals("SS", view.bars.get(0).appCode);
        assertEquals("搜索", view.bars.get(0).multilingualName);
        // The forced flag is recorded as false while the version string is still delivered through
        // the same callback.
        assertFalse(view.forced);
        assertEquals("3.33.790.1", view.updateVersion);
    }

    /** Home v2 (job 8): the signed-in user's card fills the header; without a sign-in the server refuses it. */
    @Test
    public void userCardFillsTheHeader() {
        V2View refused = new V2View();
        // An empty token makes the first load a signed-out one, so only the logo is awaited for
        // it; no user card is expected.
        KeyValueStore.of("login").put("UUA_token", "").apply();
        new HomeV2Presenter(refused).loadData();
        assertTrue(AppTestSupport.waitFor(() -> refused.logo != null));

        // The new token is stored before the second presenter is created and loads.
        KeyValueStore.of("login").put("UUA_token", "token-e1001").apply();
        V2View view = new V2View();
        new HomeV2Presenter(view).loadData();
        assertTrue(AppTestSupport.waitFor(() -> view.user != null && view.bars != null));
        // refused.user is checked only after the second load completes, which gives any late user
        // callback from the first load time to arrive.
        assertNull(refused.user);

        HomeUserLayout layout = new HomeUserLayout(RuntimeEnvironment.getApplication(), null);
        // bindData receives exactly what showUserInfo recorded, so the layout is checked against
        // the presenter's own output.
        layout.bindData(view.user, view.medals, view.silings, view.wallet, view.options);
        assertEquals("Hello，Lei Li", layout.binding.userName.getText().toString());
        assertTrue(layout.binding.daysText.getText().toString().startsWith("已陪伴你 "));
        assertEquals(View.VISIBLE, layout.binding.onBoardingImage.getVisibility());
        assertEquals(4, layout.binding.medalLayout.getChildCount());
        assertEquals("感谢卡  12", layout.binding.thanksView.getText().toString());
        assertEquals("成长值  345.8", layout.binding.growthView.getText().toString());
        // The fudou value shows the 10W+ form that formatValue gives from 100000 upward.
        assertEquals("福豆  10W+", layout.binding.fudouView.getText().toString());

        // Rebinding the same layout with a null wallet must hide all three wallet views that the
        // first bind filled.
        layout.bindData(view.user, view.medals, view.silings, null, view.options);
        assertEquals(View.GONE, layout.binding.thanksView.getVisibility());
        assertEquals(View.GONE, layout.binding.growthView.getVisibility());
        assertEquals(View.GONE, layout.binding.fudouView.getVisibility());
    }

    /**
     * Records icons, bars, the forced flag and the version; showState is ignored because no test
     * checks state flags.
     */
    static class V1View implements AppIconsContract.IAppIconsView {
        AppIconList icons;
        List<AppBarModel> bars;
        boolean forced;
        String updateVersion;

        @Override
        public void showIconList(AppIconList iconList) {
            icons = iconList;
        }

        @Override
        public void showForceUpdate(boolean limitShowUpdate, String updateDownUrl, String version) {
            forced = limitShowUpdate;
            updateVersion = version;
        }

        @Override
        public void showState(int stateFlag) {
        }

        @Override
        public void updateActionBars(List<AppBarModel> actions) {
            bars = actions;
        }
    }

    /**
     * Records every argument of each callback; onLoaded is ignored, and logo is the only field the
     * signed-out load is awaited on.
     */
    static class V2View implements HomeV2Contract.HomeView {
        UserApiModel user;
        List<MyMedalModel> medals;
        List<SilingModel> silings;
        WalletApiModel wallet;
        UserCardActions.Listener options;
        List<AppBarModel> bars;
        String logo;

        @Override
        public void showUserInfo(UserApiModel user, List<MyMedalModel> medals, List<SilingModel> silings,
                                 WalletApiModel wallet, UserCardActions.Listener callback) {
            this.user = user;
            this.medals = medals;
            this.silings = silings;
            this.wallet = wallet;
            this.options = callback;
        }

        @Override
        public void showAppBars(List<AppBarModel> list) {
            bars = list;
        }

        @Override
        public void showAppBarLogo(String logoUrl) {
            logo = logoUrl;
        }

        @Override
        public void onLoaded() {
        }
    }
}
