/*
 * Lays out the home screen's top bar, with the first main action on the left and the rest on the
 * right. It also sizes two views handed in from outside: the body view's top padding and the theme
 * image's height. Both shrink by half the status bar height when there are no main actions. The
 * heights are computed once in the constructor. setBodyView, setThemeImageView and each
 * onActionsUpdated rebuild apply them. findExistingView supplies custom items for the code WDTD,
 * with labels cut to a display width.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.LayoutActionBarMenuBinding;

import utils.ScreenUtils;

public class HomeActionBar extends BaseActionBar {

    public ViewGroup bodyView;
    public ImageView themeImageView;
    public LayoutActionBarMenuBinding binding;
    public int statusBarHeight;
    public int paddingTopDefault;
    public int paddingTopEmpty;

    public HomeActionBar(Context context) {
        this(context, null);
    }

    public HomeActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutActionBarMenuBinding.inflate(inflater, this, true);
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        int toolbarHeight = ScreenUtils.getActionBarHeight();
        this.paddingTopDefault = statusBarHeight + toolbarHeight;
        // For example, a 48 px status bar and a 112 px toolbar give a default padding of 160 and
        // an empty padding of 24 + 112 = 136. Integer division drops the odd pixel of an odd
        // status bar height.
        this.paddingTopEmpty = statusBarHeight / 2 + toolbarHeight;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        onActionsUpdated();
    }

    @Override
    public void onActionsUpdated() {
        if (!inflated) return;
        binding.leftLayout.removeAllViews();
        binding.rightLayout.removeAllViews();
        // Padding and image height are reapplied before the empty check, so a bar that has just
        // lost all its actions still moves the body up.
        setBodyViewPaddingTop(1f);
        updateThemeImageHeight();
        if (mainActions.isEmpty()) {
            binding.containerView.setVisibility(View.GONE);
            return;
        }
        binding.containerView.setVisibility(View.VISIBLE);
        for (int i = 0; i < mainActions.size(); i++) {
            View view = createActionView(i, mainActions.get(i));
            if (view != null) {
                if (i == 0) {
                    binding.leftLayout.addView(view);
                } else {
                    binding.rightLayout.addView(view);
                }
            }
        }
    }

    @Override
    public View findExistingView(int index, String code) {
        if ("WDTD".equalsIgnoreCase(code)) {
            // With no setting actions, index 2 gets no custom view, and the caller receives null
            // as for any other code.
            if (settingActions.isEmpty() && index == 2) {
                return null;
            }
            // get throws for an index outside mainActions; the null check below only covers a null
            // element.
            AppBarModel appBarModel = mainActions.get(index);
            // Index 0 uses the right-item layout and every other index uses the left-item layout,
            // matching the tip view ids looked up below.
            View view = inflater.inflate((index == 0 ? R.layout.view_my_manager_item_right : R.layout.view_my_manager_item_left),
                    this, false);

            if (index == 0) {
                TextView textView = view.findViewById(R.id.manager_right_tip_view);
                if (appBarModel != null && appBarModel.multilingualName != null) {
                    textView.setText(truncateName(appBarModel.multilingualName, 8));
                }
            } else {
                TextView textView = view.findViewById(R.id.manager_left_tip_view);
                if (appBarModel != null && appBarModel.multilingualName != null) {
                    textView.setText(truncateName(appBarModel.multilingualName, 8));
                }
            }
            return view;
        }
        return null;
    }

    /**
     * Counts each ASCII char as 1 and any other char as 2, then cuts before the first char that
     * pushes the count past width and appends an ellipsis. With width 8, "ABCDEFGHIJ" reaches 9 at
     * index 8 and becomes "ABCDEFGH…". Four CJK chars total exactly 8 and stay whole. Null or
     * empty input is returned unchanged.
     */
    public final String truncateName(String name, int width) {
        if (TextUtils.isEmpty(name)) return name;
        int count = 0;
        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) < 0x80) {
                count++;
            } else {
                count += 2;
            }
            if (count > width) {
                name = name.substring(0, i) + "…";
                break;
            }
        }
        return name;
    }

    public void setBodyView(ViewGroup bodyView) {
        this.bodyView = bodyView;
        setBodyViewPaddingTop(1f);
    }

    public void setThemeImageView(ImageView themeImageView) {
        this.themeImageView = themeImageView;
        updateThemeImageHeight();
    }

    public void updateThemeImageHeight() {
        if (themeImageView != null) {
            ViewGroup.LayoutParams layoutParams = themeImageView.getLayoutParams();
            if (layoutParams != null) {
                //若没有标题菜单则顶部留出一半状态栏高度
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.home_head_bg_height) + (mainActions.isEmpty() ? -(statusBarHeight / 2) : 0);
            }
        }
    }

    /**
     * Only a progress of exactly 1f with no main actions selects the smaller empty padding; any
     * other progress keeps the default.
     */
    public void setBodyViewPaddingTop(float progress) {
        if (bodyView != null) {
            int paddingTop = this.paddingTopDefault;
            //若没有标题菜单则顶部留出一半状态栏高度
            if (progress == 1f && mainActions.isEmpty()) {
                paddingTop = this.paddingTopEmpty;
            }
            // Skips setPadding when the value is unchanged to avoid needless layout. Note that
            // setPadding also zeroes the left, right and bottom padding.
            if (bodyView.getPaddingTop() != paddingTop) {
                bodyView.setPadding(0, paddingTop, 0, 0);
            }
        }
    }

}
