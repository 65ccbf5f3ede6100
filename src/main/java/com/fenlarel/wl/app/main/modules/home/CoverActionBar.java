/*
 * Shows a themed strip holding up to three app icons plus the main actions inherited from the base
 * bar. setIcons and onActionsUpdated rebuild the left and right containers, and one shared click
 * listener maps each icon view's integer tag back to its position in icons to launch that app.
 * While the bar's alpha is 0 it intercepts touches and then declines them, so its own children
 * never receive them.
 */
package com.fenlarel.wl.app.main.modules.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.api.model.theme.Theme;
import com.fenlarel.wl.app.databinding.LayoutActionBarMenuBinding;

import java.util.ArrayList;
import java.util.List;

import launcher.AppLauncher;

public class CoverActionBar extends BaseActionBar {

    public final LayoutActionBarMenuBinding binding;
    /**
     * Holds at most three entries once setIcons has run. Icon view tags index into this list, so
     * any change to it must be followed by onActionsUpdated.
     */
    public final List<AppIcon> icons = new ArrayList<>();

    public CoverActionBar(Context context) {
        this(context, null);
    }

    public CoverActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutActionBarMenuBinding.inflate(inflater, this, true);
    }

    public void applyTheme(Theme theme) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setOrientation(GradientDrawable.Orientation.TL_BR);
        // Type 2 fills a top-left to bottom-right gradient from getGradientColors; any other type
        // paints the single colour.
        if (theme.type == 2) {
            gd.setColors(theme.getGradientColors());
        } else {
            gd.setColor(theme.colour);
        }
        ViewCompat.setBackground(this, gd);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Rebuilds the menu now that the children exist, because onActionsUpdated does nothing
        // while inflated is false.
        onActionsUpdated();
    }

    public final OnClickListener iconClickListener = this::dispatchClick;

    private void dispatchClick(View view) {
        Object tag = view.getTag();
        // Views without an Integer tag are ignored, and the size check below drops a tag that no
        // longer has an icon after the list shrank.
        if (!(tag instanceof Integer)) return;
        int index = (int) tag;
        if (index < icons.size()) {
            AppLauncher.openApp(getContext(), icons.get(index));
        }
    }

    @Override
    public void onActionsUpdated() {
        if (!inflated) return;
        // Both containers are emptied first so that repeated calls don't stack duplicate views.
        binding.leftLayout.removeAllViews();
        binding.rightLayout.removeAllViews();
        if (icons.isEmpty() && mainActions.isEmpty()) {
            binding.containerView.setVisibility(View.GONE);
            return;
        } else {
            binding.containerView.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < icons.size(); i++) {
            View view = createIconView(icons.get(i));
            if (view != null) {
                view.setTag(i);
                view.setOnClickListener(iconClickListener);
                binding.leftLayout.addView(view);
            }
        }

        for (int i = 0; i < mainActions.size(); i++) {
            View view = createActionView(i, mainActions.get(i));
            if (view != null) {
                // The first main action joins the icons on the left and the rest go right. For
                // example, two icons and three actions give a left side of icon0, icon1, action0
                // and a right side of action1, action2.
                if (i == 0) {
                    binding.leftLayout.addView(view);
                } else {
                    binding.rightLayout.addView(view);
                }
            }
        }

    }

    public void setIcons(List<AppIcon> icons) {
        if (!this.icons.isEmpty()) {
            this.icons.clear();
        }
        // Keeps only the first three icons: a list of five keeps indices 0 to 2, and a list of two
        // keeps both. The argument must not be null.
        this.icons.addAll(icons.subList(0, Math.min(icons.size(), 3)));
        onActionsUpdated();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Alpha is compared exactly with 0, so a bar that is faded but still partly visible keeps
        // normal dispatch to its icons.
        if (getAlpha() == 0) {
            return true;//消费事件
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declining the intercepted event while invisible lets it go on to the views behind the
        // bar.
        if (getAlpha() == 0) {
            return false;//事件透传
        }
        //事件消耗
        super.onTouchEvent(event);
        // When visible, every touch is reported as handled whatever the superclass returns, so
        // touches don't reach the views beneath.
        return true;
    }

}
