/*
 * Shows a bottom sheet with a vertical list of option strings and one action row. The chained
 * setters only store values, and onCreate() reads them once: it wraps options in a list, binds
 * each option to a centred text row, and wires taps to ItemSelectCallback with the position and
 * the text. applyLightTheme() styles the body, and dismissAfterDelay() offers a delayed close that
 * respects popupInfo.autoDismiss.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.CancelCallback;
import callback.ItemSelectCallback;

import com.fenlarel.kits.widgets.xpopup.core.BottomPopupView;
import com.fenlarel.wl.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import drawable.DrawableUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet listing options as centred text rows. The title goes on the action view, whose
 * click calls dismiss() and then cancelListener.
 */
public class BottomListSheetPopupView extends BottomPopupView {

    /**
     * Shown on the action view, not as a list header. An empty title keeps the layout text.
     */
    public CharSequence title;
    public String textColor;
    public ItemSelectCallback itemClickListener;
    public CancelCallback cancelListener;
    /**
     * Must be non-null by onCreate(), since Arrays.asList throws NullPointerException for a null
     * array.
     */
    public String[] options;

    public BottomListSheetPopupView(@NonNull Context context){
        this(context, null);
    }

    public BottomListSheetPopupView(@NonNull Context context,ItemSelectCallback listener) {
        super(context);
        itemClickListener = listener;
    }

    public BottomListSheetPopupView setTitleAndOptions(CharSequence title, String[] options) {
        this.title = title;
        this.options = options;
        return this;
    }

    public BottomListSheetPopupView setTextColor(String color) {
        // Only lengths 7 or 9 ("#RRGGBB" or "#AARRGGBB") are kept. Anything else leaves the
        // previous colour for Color.parseColor in onCreate().
        if (color != null && color.startsWith("#") && (color.length() == 7 || color.length() == 9)) {
            textColor = color;
        }
        return this;
    }


    public BottomListSheetPopupView setCancelListener(CancelCallback listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * The item click reads this field when the tap happens, so a listener set after onCreate() is
     * still used.
     */
    public BottomListSheetPopupView setItemClickListener(ItemSelectCallback listener) {
        itemClickListener = listener;
        return this;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final TextView action = findViewById(R.id.action);
        if (!TextUtils.isEmpty(title)) {
            action.setText(title);
        }
        if (!TextUtils.isEmpty(textColor)) {
            action.setTextColor(Color.parseColor(textColor));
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
        // Arrays.asList wraps the array without copying it, so the positions match options
        // exactly.
        final List<String> items = Arrays.asList(options);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.popup_adapter_text_match, items) {
            @Override
            public void convert(@NotNull BaseViewHolder holder, String item) {
                holder.setText(R.id.text, item);
                TextView textView = holder.getView(R.id.text);
                // Gravity is set on every bind, overriding whatever the row layout defines.
                textView.setGravity(Gravity.CENTER);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                // As with the action row, dismiss() runs before the callback receives the position
                // and the option text.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onSelect(position, items.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);

        applyLightTheme();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_bottom_list_sheet_view;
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

    public final void dismissAfterDelay() {
        // Runs 100 ms later. popupInfo.autoDismiss is checked when the task runs, not when it is posted, so dismiss() is
        // skipped if it is false by then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        }, 100);
    }

}
