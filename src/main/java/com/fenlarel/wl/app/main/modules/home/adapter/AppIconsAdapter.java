/*
 * Binds home-screen app shortcut entries into a four-column vertical grid. The constructor finds
 * the RecyclerView inside the given item view, gives it a GridLayoutManager and a spacing
 * decoration, and attaches this adapter to it. For each entry, convert works out a two-colour
 * gradient from the server's start and end colour strings, falling back to the theme's primary
 * colour. It then shows either a network image or an icon-font glyph painted with that gradient,
 * plus a red dot and an unread badge. The nested decoration pads only the items it treats as outer
 * columns.
 */
package com.fenlarel.wl.app.main.modules.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.common.CommonViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import color.ColorUtils;

import org.jetbrains.annotations.NotNull;

import log.LogUtils;
import iconfont.IconFontUtils;
import theme.ThemeManager;

public class AppIconsAdapter extends BaseQuickAdapter<AppIcon, CommonViewHolder> {
    public static final int SPAN_COUNT = 4;

    /**
     * Theme primary colour read once in the constructor. It is used when neither gradient string
     * parses, and it is not refreshed if the theme changes later.
     */
    @ColorInt
    public final int defaultColor;

    public AppIconsAdapter(View itemView) {
        super(R.layout.adapter_list_item_icons);
        LinearLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), SPAN_COUNT);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = itemView.findViewById(R.id.icons_recycler_id);
        recyclerView.setLayoutManager(layoutManager);
        // The 2dp dimension is converted to pixels once here and becomes the decoration's fixed
        // spacing for every item.
        recyclerView.addItemDecoration(new OuterColumnSpacingDecoration(dimenToPixelSize(itemView.getContext(), R.dimen.dimen_2dp)));
        recyclerView.setAdapter(this);

        this.defaultColor = ThemeManager.getInstance().getPrimaryColor();
    }

    @Override
    public void convert(@NotNull CommonViewHolder holder, AppIcon item) {
        String titleName = item.getTitleName();
        // The trimmed title is both displayed and passed to the colour parser, so error logs show
        // the same text the user sees.
        titleName = titleName.trim();

        holder.setText(R.id.title_view_id, titleName);
        IconFontTextView iconFontView = holder.getView(R.id.iconfont_view_id);
        CircleImageView networkImageView = holder.getView(R.id.image_view_id);

        // 如果图标类型，不是图标字体
        final int[] gradientColors = buildGradientColors(titleName, item.gradientColorS, item.gradientColorE, defaultColor);
        // Colours are worked out before branching because the image placeholder and the glyph both
        // use them. Type 2 is the image case; every other value falls through to the glyph branch.
        if (item.imageType == 2) {
            iconFontView.setVisibility(View.INVISIBLE);
            networkImageView.setVisibility(View.VISIBLE);

            // Only paths starting with "http" (which also covers "https") are loaded. An empty
            // path or any other form falls back to the default glyph. The gradient oval is handed
            // to setImageUrl along with the URL.
            if (!TextUtils.isEmpty(item.imagePath) &&
                    item.imagePath.startsWith("http")) {
                holder.setImageUrl(R.id.image_view_id, item.imagePath, createGradientDrawable(gradientColors));
            } else {
                // 未添加自定义图片，显示默认字体图标
                networkImageView.setVisibility(View.GONE);
                iconFontView.setVisibility(View.VISIBLE);
                iconFontView.setColors(gradientColors);
                iconFontView.setText("\ue604");
            }
        } else {
            //绘制字体图标
            iconFontView.setVisibility(View.VISIBLE);
            networkImageView.setVisibility(View.GONE);
            iconFontView.setColors(gradientColors);
            String appIconValue = item.getAppIconValue();
            // Values written as HTML hexadecimal character references ("&#x...;") are turned into
            // the glyph by Html.fromHtml; any other form goes through IconFontUtils.toIconText.
            if (appIconValue.startsWith("&#x")) {
                iconFontView.setText(Html.fromHtml(appIconValue));
            } else {
                iconFontView.setText(IconFontUtils.toIconText(appIconValue));
            }
        }
        // The red dot and badge are set on every bind, so a recycled view never keeps the previous
        // item's state.
        holder.setVisible(R.id.reddot_view_id, item.tagStatus);
        holder.setBadgeCount(R.id.msg_view_id, item.mesUnDoneCount);
    }

    /**
     * Builds a new oval filled with a linear gradient running from bottom-right to top-left, so
     * bound items never share one drawable.
     */
    public final GradientDrawable createGradientDrawable(@ColorInt int[] gradientColors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
        gradientDrawable.setColors(gradientColors);
        return gradientDrawable;
    }

    /**
     * Strings starting with '#' go to Color.parseColor, which throws on a malformed value; the '#'
     * test looks at the untrimmed first character. Strings starting with "rgba" go to ColorUtils.
     * Null, empty, unparseable rgba and any other format are logged and return -1, which callers
     * treat as "no colour".
     */
    @ColorInt
    public final int parseGradientColor(String title, String codeString) {
        if (!TextUtils.isEmpty(codeString)) {
            if (codeString.charAt(0) == '#') {
                return Color.parseColor(codeString.trim());
            }
            if (codeString.startsWith("rgba")) {
                int[] rgbaValues = ColorUtils.parseRgba(codeString);
                if (rgbaValues != null) {
                    return ColorUtils.rgba(
                            rgbaValues[0],
                            rgbaValues[1],
                            rgbaValues[2],
                            rgbaValues[3]
                    );
                }
            }
        }

        LogUtils.logError("服务器配置错误的渐变色 [%s, %s]", title, codeString);
        return -1;
    }

    public final int dimenToPixelSize(Context context, @DimenRes final int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Two valid colours give {start, end}, and one valid colour is doubled; for example, "#FF0000"
     * with an empty end yields {red, red}. Neither valid, or a parse exception, yields
     * {defaultColor, defaultColor}. An exception on the start colour means the end colour is never
     * parsed.
     */
    public final int[] buildGradientColors(String title, String startColor, String endColor, @ColorInt final int defaultColor) {

        try {
            int colorS = parseGradientColor(title, startColor);
            int colorE = parseGradientColor(title, endColor);

            if (colorS == -1 || colorE == -1) {
                if (colorS != -1) {
                    return new int[]{colorS, colorS};
                }
                if (colorE != -1) {
                    return new int[]{colorE, colorE};
                }
            } else {
                return new int[]{colorS, colorE};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{defaultColor, defaultColor};
    }

    /**
     * Adds left spacing to items it counts as first column and right spacing to last-column items
     * in a vertical grid; all other items get no offset.
     */
    public static class OuterColumnSpacingDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;

        public OuterColumnSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Columns are counted from position minus one. With spanCount 4, positions 1, 5 and 9 are
         * first-column, and positions 4, 8 and 12 are last-column.
         */
        public final boolean isFirstColumn(int i, int spanCount) {
            return (i - 1) % spanCount == 0;
        }

        public final boolean isLastColumn(int i, int spanCount) {
            return (i - 1) % spanCount == spanCount - 1;
        }

        public final boolean isGridVertical(RecyclerView parent) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            return (layoutManager instanceof GridLayoutManager) &&
                    ((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (gridLayoutManager == null) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            // Position 0 keeps the default offsets. A view with no adapter position reports -1,
            // giving (-2) % 4 = -2, which matches neither edge and gets zero offsets.
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            int spanCount = gridLayoutManager.getSpanCount();
            // In a horizontal grid the rectangle is left as it was passed in.
            if (isGridVertical(parent)) {
                if (isFirstColumn(index, spanCount)) {
                    outRect.set(spacing, 0, 0, 0);
                } else if (isLastColumn(index, spanCount)) {
                    outRect.set(0, 0, spacing, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
