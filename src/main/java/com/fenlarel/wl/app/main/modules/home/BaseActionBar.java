/*
 * Serves as the base for home action bars: it splits a list of actions into a few visible entries
 * and an overflow menu, builds their views and runs the matching action on a tap. setActions fills
 * mainActions and settingActions, then calls onActionsUpdated, where a subclass builds views with
 * createActionView. Each such view carries its index into mainActions as a tag, which
 * dispatchClick reads back. Overflow entries appear in an attached popup whose rows map by
 * position to settingActions.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.ViewActionFonticonBinding;
import com.fenlarel.wl.app.modules.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import iconfont.IconFontUtils;

import config.EnvConfig;

import imageload.ImageLoader;

import color.ColorParser;

import launcher.AppLauncher;

import router.NativeLoginRouter;

import theme.ThemeManager;

import intent.IntentUtils;

import popup.PopupFactory;

public abstract class BaseActionBar extends RelativeLayout {
    /**
     * Number of visible actions kept before the overflow entry when the list is long enough.
     */
    public static final int MAIN_ACTION_COUNT = 2;
    public boolean inflated = false;

    public LayoutInflater inflater;
    public final List<AppBarModel> mainActions = new ArrayList<>();
    public final List<AppBarModel> settingActions = new ArrayList<>();

    public BaseActionBar(Context context) {
        this(context, null);
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflater = LayoutInflater.from(context);
    }

    private void dispatchClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int index = (int) tag;
            // Tags beyond the current mainActions are ignored, e.g. after a shorter list was set.
            if (index < mainActions.size()) {
                AppBarModel action = mainActions.get(index);
                if (action != null) {
                    handleAction(view, action);
                }
            }
        }
    }

    private String[] getSettingIconValues() {
        // Returns null for an empty menu; otherwise icon values in settingActions order, parallel
        // to getSettingTextStrings.
        if (settingActions.isEmpty()) {
            return null;
        }
        String[] values = new String[settingActions.size()];
        for (int i = 0; i < settingActions.size(); i++) {
            values[i] = settingActions.get(i).iconValue();
        }
        return values;
    }

    private String[] getSettingTextStrings() {
        if (settingActions.isEmpty()) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (AppBarModel model : settingActions) {
            strings.add(model.multilingualName);
        }
        return strings.toArray(new String[0]);
    }

    private void onSettingItemSelected(View view, int position, String text) {
        if (position < settingActions.size()) {
            AppBarModel action = settingActions.get(position);
            handleAction(view, action);
        }
    }

    public final OnClickListener clickListener = view -> dispatchClick(view);

    public final void handleAction(View view, AppBarModel action) {
        if (action == null || TextUtils.isEmpty(action.appCode)) {
            return;
        }
        // Codes are compared upper-cased and unknown codes do nothing; MENU opens the overflow
        // menu anchored at the tapped view.
        switch (action.appCode.toUpperCase()) {
            case "ZNKF":
                AppLauncher.openSmartService(getContext(), true);
                break;
            case "SS":
                SearchActivity.Companion.start(getContext(), null);
                break;
            case "WDTD":
                String url = EnvConfig.getInstance().getH5BaseUrl()
                        + "/myTeamManager?navstyle=3&webSource=native";
                IntentUtils.openUrl(getContext(), url);
                break;
            case "SYS":
                NativeLoginRouter.start(getContext());
                break;
            case "KFDH":
                AppLauncher.callServicePhone(getContext());
                break;
            case "MENU":
                showSettingsMenu(view);
                break;
        }
    }

    public abstract void onActionsUpdated();

    public void setActions(List<AppBarModel> actions) {
        mainActions.clear();
        settingActions.clear();
        // actions must not be null. With 4 or more, the first 2 stay visible followed by the
        // SETTING entry and the rest go to the menu, e.g. 5 actions give a0, a1, SETTING and a
        // menu of a2, a3, a4. With 1 to 3, all are visible and the menu is empty.
        if (actions.size() >= (MAIN_ACTION_COUNT * 2)) {
            mainActions.addAll(actions.subList(0, MAIN_ACTION_COUNT));
            mainActions.add(AppBarModel.SETTING);
            settingActions.addAll(actions.subList(MAIN_ACTION_COUNT, actions.size()));
        } else if (!actions.isEmpty()) {
            mainActions.addAll(actions);
        }
        // Called after both lists are final so subclasses rebuild from them.
        onActionsUpdated();
    }

    public void showSettingsMenu(View anchor) {
        String[] textValues = getSettingTextStrings();
        // With no menu entries, no popup is shown.
        if (textValues == null) {
            return;
        }
        new PopupFactory.PopupBuilder(getContext())
                .hasShadowBg(false)
                .hasBlurBg(true)
                .offsetX(-getResources().getDimensionPixelOffset(R.dimen.dimen_8dp))
                .offsetY(getResources().getDimensionPixelOffset(R.dimen.dimen_10dp))
                .atView(anchor)
                .asAttachList(textValues,
                        getSettingIconValues(),
                        (position, text) -> onSettingItemSelected(anchor, position, text), 0, 0)
                .show();
    }

    /**
     * Returns null here, so createActionView inflates a new view; a returned view is reused as is
     * and only gets a fresh tag and listener.
     */
    public View findExistingView(int index, String appCode) {
        return null;
    }

    public View createActionView(int index, AppBarModel action) {
        if (action == null || TextUtils.isEmpty(action.appCode)) {
            return null;
        }
        View view = findExistingView(index, action.appCode);
        int tintColor;
        // Tinted themes use a fixed grey, all others white.
        if (ThemeManager.getInstance().getTheme().isTint) {
            tintColor = ColorParser.parse("#666666");
        } else {
            tintColor = Color.WHITE;
        }
        if (view == null) {
            ViewActionFonticonBinding binding = ViewActionFonticonBinding.inflate(inflater, this, false);
            view = binding.getRoot();
            // The SETTING entry gets a larger glyph of 28dip.
            if (action.appCode.equalsIgnoreCase(AppBarModel.SETTING.appCode)) {
                // 调整setting图标大小
                binding.fontView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }
            binding.fontView.setText(action.iconValue());
            binding.fontView.setTextColor(tintColor);
        }

        // The tag is the index into mainActions that dispatchClick reads back.
        view.setTag(index);
        view.setOnClickListener(clickListener);
        return view;
    }

    public View createIconView(AppIcon icon) {
        View view;
        if (icon == null) {
            return null;
        }
        ViewActionFonticonBinding binding = ViewActionFonticonBinding.inflate(inflater, this, false);
        view = binding.getRoot();
        int tintColor;
        if (ThemeManager.getInstance().getTheme().isTint) {
            tintColor = ColorParser.parse("#666666");
        } else {
            tintColor = Color.WHITE;
        }
        // Image type 2 loads the image only for an http path; otherwise a fixed fallback glyph is
        // shown in the font view.
        if (icon.imageType == 2) {
            if (!TextUtils.isEmpty(icon.imagePath) && icon.imagePath.startsWith("http")) {
                binding.fontView.setVisibility(View.GONE);
                binding.iconView.setVisibility(View.VISIBLE);
                ImageLoader.load(binding.iconView, icon.imagePath, 0);
            } else {
                binding.fontView.setVisibility(View.VISIBLE);
                binding.iconView.setVisibility(View.GONE);
                binding.fontView.setText("\ue604");
                binding.fontView.setTextColor(tintColor);
            }
        } else {
            binding.fontView.setVisibility(View.VISIBLE);
            binding.iconView.setVisibility(View.GONE);
            binding.fontView.setTextColor(tintColor);

            String appIconValue = icon.getAppIconValue();
            // Values starting with "&#x" are HTML character references and are parsed as HTML; all
            // others are converted by IconFontUtils.
            if (appIconValue.startsWith("&#x")) {
                binding.fontView.setText(Html.fromHtml(appIconValue));
            } else {
                binding.fontView.setText(IconFontUtils.toIconText(appIconValue));
            }
        }
        return view;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Records that XML inflation has finished.
        inflated = true;
    }
}
