/*
 * Builds the home screen icon area: a header banner above an icon grid, filled by a presenter that
 * reports back through the view methods. moduleLayout decides the header. For "fhbi" it is an
 * image carousel, or a default image when there are no banners, and the grid takes the leading
 * icons. For other layouts it is a row of banner icons holding the first maxBannerIcons icons, and
 * the grid takes the icons after them. onFinishInflate must run before data arrives, because it
 * creates the grid adapter that showIconList fills. gridIcons and bannerIcons are shared state:
 * click handlers index into them, and the cover action bar receives bannerIcons.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.icons.AppBanner;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.api.model.icons.AppIconList;
import com.fenlarel.kits.api.model.icons.IconsModel;
import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.kits.events.OnVerticallyScrollEvent;
import com.fenlarel.kits.events.StateViewEvent;
import com.fenlarel.kits.widgets.imageview.RoundImageView;
import com.fenlarel.kits.widgets.layout.SpreadChainLayout;
import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.modules.home.adapter.AppIconsAdapter;
import com.fenlarel.wl.app.main.modules.home.adapter.AppImgBannerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import eventbus.EventBusUtils;

import config.EnvConfig;

import iconbanner.IconBannerAdapter;

import resource.ResourceHelper;
import utils.ScreenUtils;

import launcher.AppLauncher;

import theme.ThemeManager;

import intent.IntentUtils;

import popup.PopupFactory;

public class AppIconsLayout extends FrameLayout implements AppIconsContract.IAppIconsView {
    /**
     * Upper limit for carousel banners; also the icon count of the "fhbi" grid when a More entry
     * is added.
     */
    public static final int MAX_BANNER_ICONS = 7;
    /**
     * Icons shown in the grid; onIconClick uses the clicked position as an index into this list.
     */
    public final List<AppIcon> gridIcons = new ArrayList<>();
    /**
     * Icons for the banner row and the cover action bar; openIconApp indexes into this list.
     */
    public final List<AppIcon> bannerIcons = new ArrayList<>(3);
    /**
     * Starts as an empty string; showIconList compares it with the incoming layout to detect a
     * switch.
     */
    public String moduleLayout = "";
    public BasePopupView popupView;
    public boolean moreFlag;
    // banner，图标视图
    public SpreadChainLayout iconBannerLayout;
    public RoundImageView bannerImageView;
    public Banner<AppBanner, AppImgBannerAdapter> imgBanner;
    public AppIconsAdapter iconsAdapter;
    /**
     * Banner count from the last showIconList; getImgBanner reads it to choose carousel or default
     * image, so it must be set before the header is built.
     */
    public int bannerCount = 0;
    @ColorInt
    public final int bannerBgColor;
    // banner，图标，图片，数量
    public final int maxBannerIcons;
    public final int themeMode;
    /**
     * True only when no theme mode attribute was given (-1); only then does applyTheme recolour
     * the icon banner background.
     */
    public final boolean themeBackground;
    public final AppIconsPresenter presenter;
    public CoverActionBar coverActionBar;
    public HomeActionBar homeActionBar;
    public IconsViewListener iconsListener;
    public IconBannerAdapter iconBannerAdapter;

    public AppIconsLayout(Context context) {
        this(context, null);
    }

    public AppIconsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppIconsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The banner color, the banner icon count (default 3) and the theme mode (default -1).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppIconsLayout);
        try {
            bannerBgColor = ta.getColor(R.styleable.AppIconsLayout_homeBannerBgColor, 0);
            maxBannerIcons = ta.getInteger(R.styleable.AppIconsLayout_homeBannerIconCount, 3);
            themeMode = ta.getInt(R.styleable.AppIconsLayout_homeThemeMode, -1);
            themeBackground = themeMode == -1;
        } finally {
            ta.recycle();
        }
        // The presenter is created last and receives this view to report results to.
        this.presenter = new AppIconsPresenter(this);
    }

    private View getBannerView() {
        return "fhbi".equals(moduleLayout) ? getImgBanner() : getIconBanner();
    }

    /**
     * Builds the icon banner row once and reuses it. Its height is home_head_bg_height minus
     * status bar and action bar heights plus the shadow offset; for example 300 - 72 - 168 + 12 =
     * 72px.
     */
    private SpreadChainLayout getIconBanner() {
        if (iconBannerLayout == null) {
            iconBannerLayout = new SpreadChainLayout(getContext(), LinearLayout.HORIZONTAL);
            iconBannerLayout.setUseWeight(false);
            int shadowOffset = getDimenPixelSize(R.dimen.shadow_offsets);
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            int normalHeight = ScreenUtils.getActionBarHeight();
            int backgroundHeight = getDimenPixelSize(R.dimen.home_head_bg_height) - statusBarHeight - normalHeight;
            ViewGroup.MarginLayoutParams bannerLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, backgroundHeight + shadowOffset);
            bannerLp.topMargin = 0;
            iconBannerLayout.setLayoutParams(bannerLp);
            iconBannerLayout.setBackgroundColor(bannerBgColor);
            // The adapter is bound to this row and opens a tapped banner icon through openIconApp.
            iconBannerAdapter = new IconBannerAdapter(getContext(), iconBannerLayout, this::openIconApp);
        }
        return iconBannerLayout;
    }

    /**
     * With banners, returns a carousel built once with a rectangle indicator and click handling;
     * without them, a rounded default image. Both are created lazily and then reused.
     */
    private View getImgBanner() {
        if (bannerCount > 0) {
            if (imgBanner == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_image_banner, this, false);
                imgBanner = view.findViewById(R.id.banner);
                imgBanner.setAdapter(new AppImgBannerAdapter(null));
                imgBanner.setIndicator(new RectangleIndicator(getContext()));
                imgBanner.setLayoutParams(createBannerLayoutParams());
                imgBanner.setOnBannerListener(this::onBannerClick);
            }
            return imgBanner;
        }
        // 默认banner
        if (bannerImageView == null) {
            bannerImageView = new RoundImageView(getContext());
            bannerImageView.setLayoutParams(createBannerLayoutParams());
            bannerImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bannerImageView.setCornerRadius(getDimenPixelSize(R.dimen.dimen_15dp));
        }
        return bannerImageView;
    }

    private void openWebUrl(String url) {
        IntentUtils.openUrl(getContext(), url);
    }

    private void openIconApp(int index) {
        // The index refers to bannerIcons, which updateIcons also hands to the adapter, so both
        // share one order.
        AppLauncher.openApp(getContext(), bannerIcons.get(index));
    }

    /**
     * Carousel clicks pass the banner object; anything that is not an AppBanner is ignored.
     */
    private void onBannerClick(Object object, int position) {
        if (object instanceof AppBanner) {
            handleBannerClick((AppBanner) object);
        }
    }

    private void onIconClick(BaseQuickAdapter adapter, View view, int position) {
        AppLauncher.openApp(getContext(), gridIcons.get(position));
    }

    //------------------------------------------------------------
    // Public Method
    //------------------------------------------------------------

    @Override
    public void showIconList(AppIconList iconList) {
        // Switches the shared state view to content before rebuilding.
        EventBusUtils.post(new StateViewEvent(StateView.STATE_CONTENT));
        // reset flag
        moreFlag = iconList.moreFlg;
        // bannerCount, like moreFlag above, is set before getBannerView and updateIcons, which
        // read both.
        if (iconList.bannerList != null && !iconList.bannerList.isEmpty()) {
            bannerCount = iconList.bannerList.size();
        } else {
            bannerCount = 0;
        }
        // The header is removed and re-added on every call so it matches the current layout and
        // banner count; only a real layout switch also posts a scroll reset to offset 0.
        if (!TextUtils.equals(moduleLayout, iconList.moduleLayout)) {
            moduleLayout = iconList.moduleLayout;
            if (iconsAdapter.hasHeaderLayout()) {
                iconsAdapter.removeAllHeaderView();
            }
            iconsAdapter.addHeaderView(getBannerView());
            EventBusUtils.post(new OnVerticallyScrollEvent(0));
        } else {
            moduleLayout = iconList.moduleLayout;
            if (iconsAdapter.hasHeaderLayout()) {
                iconsAdapter.removeAllHeaderView();
            }
            iconsAdapter.addHeaderView(getBannerView());
        }
        // banner view
        if ("fhbi".equals(moduleLayout)) {
            if (bannerCount > 0) {
                // At most MAX_BANNER_ICONS banners go into the carousel; for example 10 banners
                // yield the first 7.
                int count = Math.min(bannerCount, MAX_BANNER_ICONS);
                imgBanner.setDatas(iconList.bannerList.subList(0, count));
            } else {
                if (imgBanner != null) {
                    imgBanner.setDatas(null);
                }
                // With no banners, the default image built by getImgBanner shows a placeholder
                // resource.
                bannerImageView.setBackgroundResource(R.mipmap.ic_img_banner_default);
            }
        } else {
            // 切换时主动停止
            if (imgBanner != null) {
                imgBanner.setDatas(null);
            }
        }
        // 更新图标
        updateIcons(iconList.userApplicationList);
        // The theme is re-applied because a new header view may just have been created.
        applyTheme(ThemeManager.getInstance().getTheme());
        if (this.iconsListener != null) {
            this.iconsListener.onIconsChanged();
        }
    }

    @Override
    public void showForceUpdate(boolean limitShowUpdate, String updateDownUrl, String updateVersion) {
        // Shows the dialog only when an update is required and a download URL exists; a dialog
        // already showing is kept rather than stacked.
        if (limitShowUpdate && !TextUtils.isEmpty(updateDownUrl)) {
            if (popupView != null && popupView.isShow()) {
                return;
            }
            Resources resources = ResourceHelper.getResources(getContext());
            String updateTitle = resources.getString(R.string.force_update_title_text);
            String updateContent = String.format(resources.getString(R.string.force_update_content_text), updateVersion);
            String updateConfirmText = resources.getString(R.string.force_update_ok_text);
            String updateCancelText = "";
            String themeColor = ThemeManager.getInstance().getThemeColorString();
            // Back press and outside touch do not close it; the confirm action opens the download
            // URL.
            popupView = new PopupFactory.PopupBuilder(getContext())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true)
                    .autoOpenSoftInput(false)
                    .moveUpToKeyboard(false)
                    .asConfirm(updateTitle, updateContent, updateCancelText, updateConfirmText, themeColor,
                            () -> openWebUrl(updateDownUrl), null, true);
            popupView.show();
        } else if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            popupView = null;
        }
    }

    @Override
    public void showState(int stateFlag) {
        EventBusUtils.post(new StateViewEvent(stateFlag));
    }

    @Override
    public void updateActionBars(List<AppBarModel> actions) {
        // Either action bar may be unset; each bar that is set receives the same list.
        if (homeActionBar != null) {
            homeActionBar.setActions(actions);
        }
        if (coverActionBar != null) {
            coverActionBar.setActions(actions);
        }
    }

    //------------------------------------------------------------
    // AppIconsLayout.class Public Method
    //------------------------------------------------------------

    public int getBannerViewHeight() {
        // May create the banner view if none exists yet; its measured height stays 0 until it has
        // been measured.
        return getBannerView().getMeasuredHeight();
    }

    public void applyTheme(Theme theme) {
        // The icon banner background follows the theme only without a fixed theme mode; the
        // carousel indicator always follows it.
        if (iconBannerLayout != null && themeBackground) {
            iconBannerLayout.setBackgroundColor(theme.getThemeColor());
        }
        if (imgBanner != null) {
            imgBanner.setIndicatorSelectedColor(theme.getThemeColor());
        }
    }

    public void stopBanner() {
        if (imgBanner != null) {
            imgBanner.stop();
        }
    }

    public final ViewGroup.MarginLayoutParams createBannerLayoutParams() {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is half of the app screen width minus 30dp, e.g. (1080 - 90) / 2 = 495px when
        // 30dp is 90px; left, right and bottom get 15dp margins.
        int height = (ScreenUtils.getAppScreenWidth() - getDimenPixelSize(R.dimen.dimen_30dp)) / 2;
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        lp.leftMargin = getDimenPixelSize(R.dimen.dimen_15dp);
        lp.rightMargin = getDimenPixelSize(R.dimen.dimen_15dp);
        lp.bottomMargin = getDimenPixelSize(R.dimen.dimen_15dp);
        return lp;
    }

    public int getDimenPixelSize(@DimenRes int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * True if any non-null model has tag_type "new" and tag_status set; a null or empty list gives
     * false.
     */
    public final boolean hasNewTag(List<IconsModel> list) {
        if (list != null && !list.isEmpty()) {
            for (IconsModel model : list) {
                if (model != null && "new".equals(model.tag_type) && model.tag_status) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // clear
        gridIcons.clear();
        bannerIcons.clear();
        // icon grid
        inflate(getContext(), R.layout.layout_icons, this);
        // Created after layout_icons is inflated into this view; showIconList and updateIcons
        // depend on this adapter existing.
        iconsAdapter = new AppIconsAdapter(this);
        iconsAdapter.setOnItemClickListener(this::onIconClick);
        applyTheme(ThemeManager.getInstance().getTheme());
    }

    public final void handleBannerClick(AppBanner banner) {
        // Dispatches on sourceType; banners without source data and any other source type do
        // nothing.
        if (banner == null || banner.sourceObject == null) {
            return;
        }
        if ("sso".equals(banner.sourceType)) {
            AppIcon icon = banner.sourceObject.mapAppIcon();
            AppLauncher.openApp(getContext(), icon);
        } else if ("link".equals(banner.sourceType)) {
            if (!TextUtils.isEmpty(banner.sourceObject.link)) {
                AppLauncher.openLink(getContext(), banner.sourceType, banner.sourceObject.link);
            }
        } else if ("article".equals(banner.sourceType)) {
            if (!TextUtils.isEmpty(banner.sourceObject.articleId)) {
                // Example: articleId 42 and type 1 yield the web base URL +
                // "/ec-mobile/#/activity_3_0/articleDetail?navstyle=3&id=42&type=1".
                String path = String.format("activity_3_0/articleDetail?navstyle=3&id=%s&type=%s", banner.sourceObject.articleId, banner.sourceObject.type);
                AppLauncher.openLink(getContext(), banner.sourceType, EnvConfig.getInstance().getWebBaseUrl() + "/ec-mobile/#/" + path);
            }
        } else if ("normal".equals(banner.sourceType)) {

        }
    }

    public void setActionBar(HomeActionBar actionBar) {
        this.homeActionBar = actionBar;
    }

    public void setBannerAlpha(float alpha) {
        // Applies to whichever banner view matches the current layout, creating it if needed.
        getBannerView().setAlpha(alpha);
    }

    public void setBannerViewTranslationY(float translationY) {
        // The "fhbi" header does not move with scrolling.
        if (!"fhbi".equals(moduleLayout)) {
            getBannerView().setTranslationY(translationY);
        }
    }

    public void setCoverActionBar(CoverActionBar actionBar) {
        this.coverActionBar = actionBar;
    }

    public void setOnIconsViewListener(IconsViewListener listener) {
        this.iconsListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapters() {
        // The banner icon adapter is refreshed only outside "fhbi", the only layout where it holds
        // icons.
        if (!"fhbi".equals(moduleLayout)) {
            if (iconBannerAdapter != null) {
                iconBannerAdapter.notifyDataSetChanged();
            }
        }
        if (iconsAdapter != null) {
            iconsAdapter.notifyDataSetChanged();
        }
    }

    public void reload() {
        // Asks the presenter for action bars first, then icons.
        presenter.loadActionBars();
        presenter.loadIcons();
    }

    public final void updateIcons(List<AppIcon> iconList) {
        // Both lists are rebuilt from scratch on each call; a null or empty list leaves only the
        // optional More entry.
        if (!gridIcons.isEmpty()) {
            gridIcons.clear();
        }
        if (!bannerIcons.isEmpty()) {
            bannerIcons.clear();
        }
        if (iconList != null && !iconList.isEmpty()) {
            // bannerIcons takes the first maxBannerIcons icons in both layouts, even for "fhbi",
            // where the icon banner adapter is emptied.
            bannerIcons.addAll(iconList.subList(0, Math.min(iconList.size(), maxBannerIcons)));
            if ("fhbi".equals(moduleLayout)) {
                // With More, 7 icons plus the More entry, otherwise 8 icons, so this grid holds at
                // most 8 entries.
                int iconSize = moreFlag ? MAX_BANNER_ICONS : 8;
                gridIcons.addAll(iconList.subList(0, Math.min(iconList.size(), iconSize)));
                if (iconBannerAdapter != null) {
                    iconBannerAdapter.setIcons(null);
                }
            } else {
                if (iconList.size() > maxBannerIcons) {
                    // The grid takes icons after the banner row up to index 14 or 15. With
                    // maxBannerIcons 3 and 20 icons: without More, indices 3 to 14 (12 icons);
                    // with More, indices 3 to 13 plus the More entry (12 entries).
                    int iconSize = moreFlag ? 7 * 2 : 5 * 3;
                    gridIcons.addAll(iconList.subList(maxBannerIcons, Math.min(iconSize, iconList.size())));
                }
                if (iconBannerAdapter != null) {
                    iconBannerAdapter.setIcons(bannerIcons);
                }
            }
        }

        // The More entry is appended last, after the size limits; the grid then shows gridIcons,
        // the list onIconClick indexes into.
        if (moreFlag) {
            gridIcons.add(AppIcon.newMore(getContext(), R.string.more));
        }

        // 在下方设置icons
        iconsAdapter.setList(gridIcons);
        // The cover action bar shows the same banner icons as the banner row.
        if (coverActionBar != null) {
            coverActionBar.setIcons(bannerIcons);
        }
    }

    /**
     * Notified at the end of each showIconList, after icons and theme are updated.
     */
    public interface IconsViewListener {
        void onIconsChanged();
    }
}
