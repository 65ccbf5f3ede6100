/*
 * Builds a row of equal-width tab cells from parallel title and glyph arrays, and keeps one index
 * as the current tab. Each cell is a vertical LinearLayout whose child 0 is the glyph and child 1
 * the title. updateTabs and setTabTitle rely on that child order to recolour and retitle a tab.
 * Clicks go through onTabClick, which updates the selection before calling the listener.
 * setCurrentTab changes the selection without notifying anyone.
 */
package com.fenlarel.kits.widgets.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.fenlarel.kits.widgets.text.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar: one cell (glyph over title) per tab, the current one in the selected colour. A tap on
 * another tab selects it (onTabSelect), a tap on the current one reports a reselect (onTabReselect).
 */
public class CommonTabLayout extends LinearLayout {
    private final List<View> tabs = new ArrayList<>();
    /**
     * -1 means no tab is selected. setTabData keeps this value, and any index outside the built
     * tabs leaves every tab in the unselected colour.
     */
    private int currentTab = -1;
    @ColorInt
    private int selectColor = Color.parseColor("#0F8EE9");
    @ColorInt
    private int unselectColor = Color.parseColor("#999999");
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per title, with the glyph (icon-font text) at the same index. */
    public void setTabData(String[] titles, String[] glyphs) {
        // Replaces any earlier tabs. The current index is not reset, so an earlier selection
        // carries over to the new cell at that index.
        removeAllViews();
        tabs.clear();
        // glyphs is read at each title index, so it needs at least as many entries as titles.
        for (int i = 0; i < titles.length; i++) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            IconFontTextView glyph = new IconFontTextView(getContext());
            glyph.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            glyph.setText(glyphs[i]);
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            title.setText(titles[i]);
            cell.addView(glyph);
            cell.addView(title);
            final int index = i;
            cell.setOnClickListener(v -> onTabClick(index));
            // Zero width with weight 1 gives every cell the same share of the row's width.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(cell);
        }
        updateTabs();
    }

    private void onTabClick(int index) {
        if (index == currentTab) {
            if (listener != null) listener.onTabReselect(index);
        } else {
            // The selection is updated first, so getCurrentTab() already returns the new index
            // inside onTabSelect.
            setCurrentTab(index);
            if (listener != null) listener.onTabSelect(index);
        }
    }

    /**
     * Does not call the listener; a later click on this index then counts as a reselect.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Child 1 of the cell is the title TextView; index must lie within the tabs built by
     * setTabData.
     */
    public void setTabTitle(int index, CharSequence title) {
        ((TextView) ((LinearLayout) tabs.get(index)).getChildAt(1)).setText(title);
    }

    public void setTextSelectColor(@ColorInt int color) {
        selectColor = color;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout cell = (LinearLayout) tabs.get(i);
            int color = i == currentTab ? selectColor : unselectColor;
            ((TextView) cell.getChildAt(0)).setTextColor(color);
            ((TextView) cell.getChildAt(1)).setTextColor(color);
            // The selected state lets state-list backgrounds or colours on the cell follow the
            // current tab.
            cell.setSelected(i == currentTab);
        }
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
