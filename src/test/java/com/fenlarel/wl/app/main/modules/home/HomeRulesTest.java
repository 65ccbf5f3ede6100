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
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.modules.colleague.adapter.ColleagueAdapter;
import com.fenlarel.wl.app.main.modules.home.adapter.AppIconsAdapter;
import com.fenlarel.wl.app.main.modules.home.v2.HomeUserLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import config.AppConfig2;
import iconfont.IconFontUtils;
import launcher.AppLauncher;

/** The rules the home rests on: icon colours, wallet values, glyph codes, colleague titles, icon routing. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void iconColoursParseHexAndRgbaAndFallBack() {
        View grid = LayoutInflater.from(app).inflate(R.layout.layout_icons, null);
        AppIconsAdapter adapter = new AppIconsAdapter(grid);
        int red = Color.parseColor("#FF0000");
        int half = Color.argb(128, 0, 0, 255);
        assertArrayEquals(new int[]{red, half}, adapter.buildGradientColors("a", "#FF0000", "rgba(0, 0, 255, 0.5)", 7));
        assertArrayEquals(new int[]{red, red}, adapter.buildGradientColors("a", "#FF0000", "", 7));
        assertArrayEquals(new int[]{half, half}, adapter.buildGradientColors("a", "blue", "rgba(0,0,255,0.5)", 7));
        assertArrayEquals(new int[]{7, 7}, adapter.buildGradientColors("a", null, " #FF0000", 7));
        // a bad hex throws inside, and the default wins for both
        assertArrayEquals(new int[]{7, 7}, adapter.buildGradientColors("a", "#GG0000", "#FF0000", 7));
    }

    @Test
    public void walletValuesAreShortened() {
        HomeUserLayout layout = new HomeUserLayout(app, null);
        assertEquals("345.8", layout.formatValue(345.800f));
        assertEquals("12", layout.formatValue(12f));
        assertEquals("99999", layout.formatValue(99999f));
        assertEquals("10W+", layout.formatValue(100000f));
        assertEquals("0.125", layout.formatValue(0.125f));
    }

    @Test
    public void glyphCodesBecomeGlyphs() {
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
        assertEquals("张伟 / David / 研发部 / 工程师", title(list, 0));
        assertEquals("王芳 / -- / 测试", title(list, 1));
        assertEquals("Tom", title(list, 2));
        assertEquals("研发部", title(list, 3));
        assertEquals("--", title(list, 4));
    }

    @Test
    public void iconsOpenTheirPageAndEmptyTargetsNothing() {
        String base = AppConfig2.getInstance().getH5BaseUrl();
        AppLauncher.openApp(app, AppIcon.newMore(app, R.string.more));
        assertEquals(base + AppLauncher.ALL_APPS_PATH, shadowOf(app).getNextStartedActivity().getStringExtra("linkUrl"));
        AppIcon icon = new AppIcon();
        icon.appUrl = "/leave?navstyle=3";
        AppLauncher.openApp(app, icon);
        assertEquals(base + "/leave?navstyle=3", shadowOf(app).getNextStartedActivity().getStringExtra("linkUrl"));
        AppLauncher.openLink(app, "link", "https://news.example.invalid/today");
        assertEquals("https://news.example.invalid/today", shadowOf(app).getNextStartedActivity().getStringExtra("linkUrl"));
        icon.appUrl = "";
        AppLauncher.openApp(app, icon);
        AppLauncher.openApp(app, null);
        AppLauncher.openLink(app, "link", "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.title_view)).getText().toString();
    }

    private static Colleague person(String name, String english, List<String> labels) {
        Colleague c = new Colleague();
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
