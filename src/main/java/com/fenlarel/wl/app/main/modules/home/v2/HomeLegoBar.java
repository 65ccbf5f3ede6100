/*
 * Builds a home top bar that shows a logo image and a right-hand row of entry views, chosen from a
 * list of app bar models by their codes. setItems skips a list equal to the last one and otherwise
 * calls bindItems, which rebuilds the row from createManagerView and createIconView and wires each
 * entry's click. The bar also pushes a separate body view down by the status bar plus action bar
 * height through setBodyView and setBodyViewPaddingTop. bindItems does nothing until
 * onFinishInflate has set inflated, so items appear only when the bar is inflated from an XML
 * layout.
 */
package com.fenlarel.wl.app.main.modules.home.v2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.LayoutHomeLegoBarBinding;
import com.fenlarel.wl.app.modules.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import color.ColorParser;
import utils.ScreenUtils;

import intent.IntentUtils;

import config.EnvConfig;

import router.NativeLoginRouter;

import widget.ViewClickListener;

public class HomeLegoBar extends RelativeLayout {
    /**
     * Inflated in the constructor and attached to this view, so it is non-null once construction
     * ends.
     */
    public LayoutHomeLegoBarBinding binding;
    public LayoutInflater inflater;
    /**
     * Set only in onFinishInflate; bindItems returns early while it is false.
     */
    public boolean inflated = false;
    public ViewGroup bodyView;
    /**
     * Last list passed to setItems, kept so that an equal list does not rebuild the row.
     */
    public List<AppBarModel> appBarModels;
    /**
     * Top padding given to bodyView, for example a 24px status bar plus a 56px action bar gives
     * 80px.
     */
    public int bodyPaddingTop;
    public int statusBarHeight;

    public HomeLegoBar(Context context) {
        this(context, null);
    }

    public HomeLegoBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLegoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        binding = LayoutHomeLegoBarBinding.inflate(inflater, this, true);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        bodyPaddingTop = ScreenUtils.getActionBarHeight() + statusBarHeight;
    }


    /**
     * 初始化数据
     *
     * @param items items
     */
    public void bindItems(List<AppBarModel> items) {
        // While inflated is false, as for a bar created in code, the row is never filled.
        if (!inflated) return;
        if (binding == null) return;
        if (binding.rightLayout == null) return;
        // Old entries are cleared first so that repeated calls do not stack duplicates.
        binding.rightLayout.removeAllViews();
        binding.containerView.setVisibility(View.VISIBLE);
        binding.rightLayout.setVisibility(View.VISIBLE);

        // Body padding is reapplied on every bind, even when the list turns out to be empty.
        setBodyViewPaddingTop(1);
        // 如果集合本质是空的，不处理也不显示
        if (items == null || items.isEmpty()) {
            binding.rightLayout.setVisibility(View.GONE);
            return;
        }

        // Only the first model with each code is used, and models with any other code are ignored.
        AppBarModel searchModel = findModelByCode(items, "SS");
        AppBarModel loginModel = findModelByCode(items, "SYS");
        AppBarModel wdtdModel = findModelByCode(items, "WDTD");

        // Entries are added in a fixed order whatever the list order is: manager entry, then
        // login, then search.
        List<View> rightItems = new ArrayList<>();
        if (wdtdModel != null) {
            // 第一个：管理者入口
            View managerView = createManagerView(wdtdModel);
            // createManagerView can return null, so only a real view is added.
            if (managerView != null) rightItems.add(managerView);
        }

        // 登录
        if (loginModel != null) {
            rightItems.add(createIconView(loginModel));
        }

        // 搜索
        if (searchModel != null) {
            rightItems.add(createIconView(searchModel));
        }

        // 8dp converted to pixels, for example 24px at density 3.
        int itemSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8, // 间距（dp）
                getResources().getDisplayMetrics()
        );
        int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_24dp);

        for (int i = 0; i < rightItems.size(); i++) {
            View item = rightItems.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            // Icon entries are fixed at 24dp square, while the manager entry keeps wrap width and
            // full row height.
            if (item instanceof IconFontTextView) {
                lp.width = iconSize;
                lp.height = iconSize;
            }

            // 除最后一个外，都加右边距
            if (i != rightItems.size() - 1) {
                // With three entries the margins are 8dp, 8dp and 0, so the last entry sits flush
                // with the end of the row.
                lp.rightMargin = itemSpacing;
            } else {
                lp.rightMargin = 0;
            }

            lp.gravity = Gravity.CENTER_VERTICAL;

            item.setLayoutParams(lp);
            binding.rightLayout.addView(item);
        }
    }

    private static final int MAX_EN_LEN = 8;

    /**
     * Builds a 22sp gray icon-font glyph from model.iconValue(). The click checks appCode again:
     * SS opens search, SYS starts login, and any other code does nothing.
     */
    public final IconFontTextView createIconView(AppBarModel model) {
        IconFontTextView iconView = new IconFontTextView(getContext(), null);

        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        iconView.setText(model.iconValue());
        iconView.setTextColor(Color.GRAY);
        iconView.setGravity(Gravity.CENTER);
        iconView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (model.appCode.equals("SS")) {
                    openSearch();
                } else if (model.appCode.equals("SYS")) {
                    NativeLoginRouter.start(getContext());
                }
            }
        });
        return iconView;
    }

    /**
     * Linear scan that returns the first model whose appCode equals code, or null when none does.
     * Because equals is called on code, a null appCode never matches.
     */
    public final AppBarModel findModelByCode(List<AppBarModel> items, String code) {
        for (AppBarModel model : items) {
            if (code.equals(model.appCode)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Cuts a string by visual width: chars below 128 count as 1 and all others as 2. At the first
     * char that pushes the total past maxVisualLength, the text before it plus an ellipsis is
     * returned. With a limit of 8, Management becomes Manageme…, and five two-unit chars keep only
     * the first four. Null or empty input comes back unchanged.
     */
    public final String ellipsize(String source, int maxVisualLength) {
        if (TextUtils.isEmpty(source)) return source;
        int visualLength = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            visualLength += (c < 128) ? 1 : 2;
            if (visualLength > maxVisualLength) {
                return source.substring(0, i) + "…";
            }
        }
        return source;
    }

    public final void openSearch() {
        SearchActivity.Companion.start(getContext(), null);
    }

    /**
     * 加载logo
     *
     * @param logo 地址
     */
    public void loadIcon(String logo) {
        if (binding == null) return;
        if (binding.legoView == null) return;
        if (getContext() == null) return;
        // An empty URL clears any earlier logo instead of leaving it on screen.
        if (TextUtils.isEmpty(logo)) {
            binding.legoView.setImageDrawable(null);
        } else {
            // Loads with fitCenter scaling and no animation, passing resource id 0 for both
            // placeholder and error.
            com.bumptech.glide.Glide.with(binding.legoView.getContext())
                    .load(logo)
                    .fitCenter()
                    .placeholder(0)
                    .error(0)
                    .dontAnimate()
                    .into(binding.legoView);
        }
    }

    public void setItems(List<AppBarModel> items) {
        // A null list forgets the cached list and hides the right row through bindItems.
        if (items == null) {
            appBarModels = null;
            bindItems(null);
            return;
        }
        // List.equals compares elements in order, so a new list with equal elements also skips the
        // rebuild.
        if (items.equals(appBarModels)) return;
        appBarModels = items;
        bindItems(items);
    }

    /**
     * 创建管理者入口布局
     *
     * @param item 数据
     * @return View
     */
    public View createManagerView(AppBarModel item) {
        // Matches WDTD ignoring case, unlike findModelByCode, which compares exactly; any other
        // model gives null.
        if (item != null && "WDTD".equalsIgnoreCase(item.appCode)) {
            // Inflated without attaching, because bindItems adds the view to rightLayout with its
            // own layout params.
            View itemsView = inflater.inflate(R.layout.view_my_manager_item_left, this, false);
            IconFontTextView iconFontTextView = itemsView.findViewById(R.id.manager_icon_view);
            iconFontTextView.setTextColor(ColorParser.parse("#808080"));
            TextView leftTipView = itemsView.findViewById(R.id.manager_left_tip_view);
            leftTipView.setTextColor(ColorParser.parse("#666666"));
            // A missing name hides the tip and leaves only the icon.
            if (item.multilingualName == null || item.multilingualName.isEmpty()) {
                leftTipView.setVisibility(View.GONE);
            } else {
                // Limited to MAX_EN_LEN visual units, which is eight ASCII chars or four wide
                // chars.
                String name = ellipsize(
                        item.multilingualName,
                        MAX_EN_LEN
                );
                leftTipView.setText(name);
            }

            iconFontTextView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Only the icon is clickable; the URL is the environment web base joined with
                    // this fixed path.
                    String target = "/myTeamManager?navstyle=3&webSource=native";
                    String url = EnvConfig.getInstance().getWebBaseUrl() + target;
                    IntentUtils.openUrl(getContext(), url);
                }
            });
            return itemsView;
        } else {
            return null;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflated = true;
    }

    public void setBodyView(ViewGroup view) {
        bodyView = view;
        // Padding is applied at once so the body is offset even before any items are bound.
        setBodyViewPaddingTop(1);
    }

    /**
     * Sets the top padding to bodyPaddingTop and zeroes the other three sides, but only when the
     * top differs. A view whose top is already correct is left untouched and keeps its other
     * paddings.
     */
    public void setBodyViewPaddingTop(float alpha) {
        if (bodyView == null) return;

        int newTop = bodyPaddingTop;
        if (bodyView.getPaddingTop() != newTop) {
            bodyView.setPadding(
                    0,
                    newTop,
                    0,
                    0
            );
        }
    }
}
