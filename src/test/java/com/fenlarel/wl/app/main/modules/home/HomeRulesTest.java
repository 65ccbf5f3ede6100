/*
 * Checks the helper and view rules the home rests on, one test per rule. These cover icon gradient
 * colours, shortened wallet numbers, icon-font code parsing, colleague titles, banner routing and
 * the action-bar split. Most tests build real views from the Robolectric application. Routing is
 * read back from the intents Robolectric records as started activities, through nextLink, which
 * pops them one at a time. Helpers at the end build banners from JSON and build colleagues and bar
 * models by hand.
 */
package com.fenlarel.wl.app.main.modules.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarel.kits.api.model.colleague.Colleague;
import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.icons.AppBanner;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.FragmentHomeBinding;
import com.fenlarel.wl.app.main.modules.colleague.adapter.ColleagueAdapter;
import com.fenlarel.wl.app.main.modules.home.adapter.AppIconsAdapter;
import com.fenlarel.wl.app.main.modules.home.v2.HomeUserLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import config.EnvConfig;
import iconfont.IconFontUtils;
import launcher.AppLauncher;

/** The rules the home rests on: icon colours, wallet values, glyph codes, colleague titles, banner routing, the action-bar split. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * One application context serves every test, both for inflating views and for reading back
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void iconColoursParseHexAndRgbaAndFallBack() {
        View grid = LayoutInflater.from(app).inflate(R.layout.layout_icons, null);
        AppIconsAdapter adapter = new AppIconsAdapter(grid);
        int red = Color.parseColor("#FF0000");
        int half = Color.argb(128, 0, 0, 255);
        // Hex and rgba strings both parse; an alpha of 0.5 becomes 128, since 0.5 × 255 = 127.5
        // rounds up.
        assertArrayEquals(new int[]{red, half}, adapter.buildGradientColors("a", "#FF0000", "rgba(0, 0, 255, 0.5)", 7));
        // When only one colour parses, it fills both slots: an empty end copies the red start, and
        // a colour name such as blue is not accepted, so the rgba end fills both.
        assertArrayEquals(new int[]{red, red}, adapter.buildGradientColors("a", "#FF0000", "", 7));
        assertArrayEquals(new int[]{half, half}, adapter.buildGradientColors("a", "blue", "rgba(0,0,255,0.5)", 7));
        // A null start and an end with a leading space both fail, so the default 7 fills both
        // slots.
        assertArrayEquals(new int[]{7, 7}, adapter.buildGradientColors("a", null, " #FF0000", 7));
        // a bad hex throws inside, and the default wins for both
        assertArrayEquals(new int[]{7, 7}, adapter.buildGradientColors("a", "#GG0000", "#FF0000", 7));
    }

    @Test
    public void walletValuesAreShortened() {
        HomeUserLayout layout = new HomeUserLayout(app, null);
        // Values below 100000 print without trailing zeros, so 345.800 becomes 345.8 and 12.0
        // becomes 12, and 99999 stays whole; from 100000 on the text is 10W+.
        assertEquals("345.8", layout.formatValue(345.800f));
        assertEquals("12", layout.formatValue(12f));
        assertEquals("99999", layout.formatValue(99999f));
        assertEquals("10W+", layout.formatValue(100000f));
        assertEquals("0.125", layout.formatValue(0.125f));
    }

    @Test
    public void glyphCodesBecomeGlyphs() {
        // toIconText reads the hex code as a code point, so e604 gives the single char U+E604;
        // parse and parseIcons accept the &#x…; entity form, parseIcons also inside other text,
        // while bad hex and null give an empty string.
        assertEquals("\ue604", IconFontUtils.toIconText("e604"));
        assertEquals("\ue604", IconFontUtils.parse("&#xe604;"));
        assertEquals("a\ue601b", IconFontUtils.parseIcons("a&#xe601;b"));
        assertEquals("plain text", IconFontUtils.parse("plain text"));
        assertEquals("", IconFontUtils.parseHexCode("zz"));
        assertEquals("", IconFontUtils.parse(null));
    }

    @Test
    public void colleagueTitlesJoinNamesAndLabels() {
        ColleagueAdapter adapter = new ColleagueAdapter();
        // RecyclerView creates view holders only after it is measured and laid out, so the list
        // sits in a 1000 by 3000 parent that is measured and laid out before titles are read;
        // otherwise findViewHolderForAdapterPosition returns null.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(list, 1000, 3000);
        adapter.setList(Arrays.asList(
                person("张伟", "David", Arrays.asList("研发部", "工程师")),
                person("王芳", "", Arrays.asList("", "测试")),
                person("Tom", "Tom", Collections.emptyList()),
                department("研发部"),
                department(null)));
        parent.measure(1000, 3000);
        parent.layout(0, 0, 1000, 3000);
        // Person titles join the name, English name and labels with " / ". An empty English name
        // shows as "--", empty labels are dropped, and an English name equal to the name is left
        // out. A department shows its value, or "--" when that is null.
        assertEquals("张伟 / David / 研发部 / 工程师", title(list, 0));
        assertEquals("王芳 / -- / 测试", title(list, 1));
        assertEquals("Tom", title(list, 2));
        assertEquals("研发部", title(list, 3));
        assertEquals("--", title(list, 4));
    }

    @Test
    public void bannersRouteBySourceType() {
        // Expected links are built from the configured H5 base, so they follow whatever base the
        // test build uses.
        String base = EnvConfig.getInstance().getH5BaseUrl();
        AppIconsLayout header = new AppIconsLayout(app);
        // An sso banner opens the base plus appUrl, a link banner opens its link as given, and an
        // article banner builds the detail path from articleId and type.
        header.handleBannerClick(banner("sso", "{appCode:'PAY',appUrl:'/payslip?navstyle=3'}"));
        assertEquals(base + "/payslip?navstyle=3", nextLink());
        header.handleBannerClick(banner("link", "{link:'https://news.example.invalid/today'}"));
        assertEquals("https://news.example.invalid/today", nextLink());
        header.handleBannerClick(banner("article", "{articleId:'42',type:'1'}"));
        assertEquals(base + "/ec-mobile/#/activity_3_0/articleDetail?navstyle=3&id=42&type=1", nextLink());
        // The More icon goes through AppLauncher and opens the all-apps path under the same base.
        AppLauncher.openApp(app, AppIcon.newMore(app, R.string.more));
        assertEquals(base + AppLauncher.ALL_APPS_PATH, nextLink());
        // None of these may start anything: an empty link, an article without an id, the normal
        // and video types, a missing source object and a null banner. One null check covers them
        // all because the nextLink calls above already emptied the started-activity queue.
        header.handleBannerClick(banner("link", "{link:''}"));
        header.handleBannerClick(banner("article", "{type:'1'}"));
        header.handleBannerClick(banner("normal", "{link:'https://news.example.invalid/today'}"));
        header.handleBannerClick(banner("video", "{link:'https://news.example.invalid/today'}"));
        header.handleBannerClick(banner("link", null));
        header.handleBannerClick(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void actionBarKeepsTwoAndMenuFromFourActions() {
        // The bar gets the body and theme image views from the same inflated home layout, because
        // setActions changes their padding and height.
        FragmentHomeBinding home = FragmentHomeBinding.inflate(LayoutInflater.from(app), null, false);
        HomeActionBar bar = home.homeActionBar;
        bar.setBodyView(home.bodyView);
        bar.setThemeImageView(home.themeImageView);
        // With four actions the first two stay main and a MENU entry is appended, while the
        // remaining two go to settings; the left layout gets one child and the right two.
        bar.setActions(bars("SS", "WDTD", "ZNKF", "SYS"));
        assertEquals(Arrays.asList("SS", "WDTD", "MENU"), codes(bar.mainActions));
        assertEquals(Arrays.asList("ZNKF", "SYS"), codes(bar.settingActions));
        assertEquals(1, bar.binding.leftLayout.getChildCount());
        assertEquals(2, bar.binding.rightLayout.getChildCount());
        assertEquals(bar.paddingTopDefault, home.bodyView.getPaddingTop());

        // With three actions all stay main with no MENU and no settings; the WDTD tip shows its
        // six-character name cut to four characters plus an ellipsis.
        bar.setActions(bars("WDTD", "SS", "ZNKF"));
        assertEquals(Arrays.asList("WDTD", "SS", "ZNKF"), codes(bar.mainActions));
        assertEquals(0, bar.settingActions.size());
        TextView manager = bar.binding.leftLayout.getChildAt(0).findViewById(R.id.manager_right_tip_view);
        assertEquals("我的团队…", manager.getText().toString());

        // An empty list hides the bar, sets the body padding to paddingTopEmpty and makes the
        // theme image the full header height minus half the status bar height.
        bar.setActions(Collections.emptyList());
        assertEquals(View.GONE, bar.binding.containerView.getVisibility());
        assertEquals(bar.paddingTopEmpty, home.bodyView.getPaddingTop());
        int full = app.getResources().getDimensionPixelSize(R.dimen.home_head_bg_height);
        assertEquals(full - bar.statusBarHeight / 2, home.themeImageView.getLayoutParams().height);
    }

    private String nextLink() {
        // Pops the next started activity and reads its linkUrl extra; if nothing was started, the
        // null intent throws here.
        return shadowOf(app).getNextStartedActivity().getStringExtra("linkUrl");
    }

    private static AppBanner banner(String type, String source) {
        // Single-quoted JSON works because Gson.fromJson on a string parses leniently; a null
        // source leaves sourceObject out entirely.
        String json = "{sourceType:'" + type + "'" + (source == null ? "" : ",sourceObject:" + source) + "}";
        return new Gson().fromJson(json, AppBanner.class);
    }

    private static List<AppBarModel> bars(String... codes) {
        List<AppBarModel> list = new ArrayList<>();
        // Every model gets glyph code e610, and only WDTD gets a longer display name, which the
        // truncation check relies on.
        for (String code : codes) list.add(new AppBarModel(code, "WDTD".equals(code) ? "我的团队管理" : code, "e610"));
        return list;
    }

    private static List<String> codes(List<AppBarModel> bars) {
        List<String> list = new ArrayList<>();
        for (AppBarModel bar : bars) list.add(bar.appCode);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.title_view)).getText().toString();
    }

    private static Colleague person(String name, String english, List<String> labels) {
        Colleague c = new Colleague();
        // In these helpers type 1 builds a person and type 2 a department, and the adapter titles
        // the two kinds differently.
        c.type = 1;
        c.employeeName = name;
        c.englishName = english;
        c.displayedTextList = labels;
        c.birthToNow = 3;
        return c;
    }

    private static Colleague department(String name) {
        Colleague c = new Colleague();
        c.type = 2;
        c.value = name;
        return c;
    }
}
