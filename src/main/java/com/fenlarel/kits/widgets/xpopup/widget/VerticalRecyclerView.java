/*
 * Provides a RecyclerView that lists items vertically, because every constructor chains to the one
 * that installs a LinearLayoutManager, which is vertical by default. setupDivider adds a themed
 * divider decoration between rows.
 */
package com.fenlarel.kits.widgets.xpopup.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarel.kits.R;

import popuputil.PopupUtils;

/**
 * Description: 垂直方向的列表
 */

public class VerticalRecyclerView extends RecyclerView {
    public VerticalRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * setup divider for item
     * @param isDarkTheme 是否是暗黑主题
     */
    public void setupDivider(boolean isDarkTheme){
        SmartDivider divider = new SmartDivider(getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The colour is the dark or the light list-divider resource, chosen by isDarkTheme.
        drawable.setColor(getResources().getColor(isDarkTheme?R.color._xpopup_list_dark_divider:R.color._xpopup_list_divider));
        // The drawable's intrinsic size is 10 px wide by 0.4 dp high, converted to pixels for the
        // current screen density.
        drawable.setSize(10, PopupUtils.dp2px(getContext(),0.4f));
        divider.setDrawable(drawable);
        // Each call adds one more decoration on top of any already added.
        addItemDecoration(divider);
    }
}
