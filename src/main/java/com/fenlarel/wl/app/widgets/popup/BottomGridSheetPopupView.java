/*
 * Shows a bottom-sheet grid of icon-and-name cells plus an action row. The chained setters only
 * store values; onCreate() reads them once to create the GridLayoutManager, set the action text
 * and colour, and build an adapter over the items list. Item taps report the position and name
 * through ItemSelectCallback, and the action reports through CancelCallback. applyLightTheme()
 * then sets the rounded background and the status-bar padding.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.CancelCallback;
import callback.ItemSelectCallback;

import com.fenlarel.kits.widgets.xpopup.core.BottomPopupView;
import com.fenlarel.wl.app.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import drawable.DrawableUtils;
import imageload.ImageLoader;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bottom sheet showing GridItems in spanCount columns plus an action view. Tapping an item or the
 * action calls dismiss() before the callback.
 */
public class BottomGridSheetPopupView extends BottomPopupView {
    /**
     * Used when setSpanCount is never called.
     */
    public static final int DEFAULT_SPAN_COUNT = 3;

    public CharSequence actionText;
    public String actionColor;
    public ItemSelectCallback itemClickListener;
    public CancelCallback cancelListener;

    /**
     * Shared with the adapter created in onCreate(); the item click reads names from this list by
     * position.
     */
    public List<GridItem> items = new ArrayList<>();
    public String[] itemsArray;

    public int spanCount = DEFAULT_SPAN_COUNT;

    public BottomGridSheetPopupView(@NonNull Context context) {
        this(context, null);
    }

    public BottomGridSheetPopupView(@NonNull Context context, ItemSelectCallback listener) {
        super(context);
        itemClickListener = listener;
    }

    public BottomGridSheetPopupView setActionText(CharSequence title, String color) {
        actionText = title;
        // The colour is kept only if it starts with "#" and has length 7 or 9. Otherwise the
        // previous colour stays, while the title is still replaced.
        if (color != null && color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
            actionColor = color;
        }
        return this;
    }

    /**
     * Replaces the current items. Entries that are not JSON objects are skipped, and missing keys
     * become "". For example, [{"name":"A"}, 5] yields one item with name "A" and icon "", so
     * positions count only the kept entries.
     */
    public BottomGridSheetPopupView setItemsFromJson(JSONArray items) {
        this.items.clear();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null) {
                this.items.add(new GridItem(item.optString("icon"), item.optString("name")));
            }
        }
        return this;
    }

    public BottomGridSheetPopupView setCancelListener(CancelCallback listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Read once in onCreate() when the grid is built. It must be at least 1 or GridLayoutManager throws.
     */
    public BottomGridSheetPopupView setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Status-bar height in pixels from system resources, used as the container's top padding.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        final TextView action = findViewById(R.id.action);
        // Empty action text or colour leaves the layout's own values in place.
        if (!TextUtils.isEmpty(actionText)) {
            action.setText(actionText);
        }
        if (!TextUtils.isEmpty(actionColor)) {
            action.setTextColor(Color.parseColor(actionColor));
        }
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        BaseQuickAdapter<GridItem, BaseViewHolder> adapter = new BaseQuickAdapter<GridItem, BaseViewHolder>(R.layout.popup_adapter_grid_match, items) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, GridItem item) {
                helper.setText(R.id.text, item.name);
                // Only "http" URLs are loaded, with empty_circle as placeholder. Anything else
                // shows empty_circle as the background; a reused cell's web icon is cleared.
                if (item.icon != null && item.icon.startsWith("http")) {
                    ImageLoader.load(helper.getViewOrNull(R.id.image), item.icon, R.drawable.empty_circle);
                } else {
                    Glide.with(getContext()).clear((View) helper.getView(R.id.image));
                    helper.setBackgroundResource(R.id.image, R.drawable.empty_circle);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                dismiss();
                if (itemClickListener != null) {
                    // position is used directly as an index into items.
                    itemClickListener.onSelect(position, items.get(position).name);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Runs at the end of onCreate(), so the background and padding are set after the grid and
        // action are wired.
        applyLightTheme();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_bottom_grid_sheet_view;
    }

    @Override
    public void applyLightTheme() {
        super.applyLightTheme();
        getPopupImplView().setBackground(DrawableUtils.createRoundDrawable(getResources().getColor(R.color._xpopup_light_color), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        if (bottomPopupContainer != null) {
            //  设置布局距离状态栏高度
            bottomPopupContainer.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    //GridItem support icon and name
    public static class GridItem {
        public String icon;
        public String name;

        public GridItem(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
}
