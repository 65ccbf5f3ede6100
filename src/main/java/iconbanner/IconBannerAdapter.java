/*
 * Rebuilds the home icon banner from its list of icons: setIcons replaces the list, and
 * notifyDataSetChanged removes every child of the chain layout and adds one new cell per icon, in
 * order. Each cell is built in code as a vertical column holding a 40dp picture or glyph above a
 * single-line white title. A cell's click sends its position in the list to the listener, so
 * indices match the list last set.
 */
package iconbanner;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.kits.widgets.layout.SpreadChainLayout;
import com.fenlarel.kits.widgets.text.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

import iconfont.IconFontUtils;
import imageload.ImageLoader;

/**
 * Fills the home's icon banner (a SpreadChainLayout) with one cell per icon: its picture or glyph over its
 * name, in white. A tap passes the icon's index to the click listener.
 */
public class IconBannerAdapter {
    private final Context context;
    private final SpreadChainLayout chainLayout;
    private final OnIconClickListener listener;
    private final List<AppIcon> icons = new ArrayList<>();

    public IconBannerAdapter(Context context, SpreadChainLayout chainLayout, OnIconClickListener listener) {
        this.context = context;
        this.chainLayout = chainLayout;
        this.listener = listener;
    }

    /** Shows these icons (null: none). */
    public void setIcons(List<AppIcon> list) {
        icons.clear();
        if (list != null) icons.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        chainLayout.removeAllViews();
        for (int i = 0; i < icons.size(); i++) {
            chainLayout.addView(createCell(icons.get(i), i));
        }
    }

    private View createCell(AppIcon icon, int index) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // 40dp in pixels, rounded; for example, 120 on a density-3 screen.
        int size = Math.round(40 * density);
        // A network picture is used only for type 2 with a path starting "http"; every other icon
        // gets a glyph.
        if (icon.imageType == 2 && !TextUtils.isEmpty(icon.imagePath) && icon.imagePath.startsWith("http")) {
            ImageView image = new CircleImageView(context);
            cell.addView(image, new LinearLayout.LayoutParams(size, size));
            ImageLoader.load(image, icon.imagePath, 0);
        } else {
            IconFontTextView glyph = new IconFontTextView(context);
            glyph.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            glyph.setTextColor(Color.WHITE);
            String value = icon.getAppIconValue();
            // Type 2 without a usable URL falls back to a fixed glyph; values starting "&#x" go
            // through Html.fromHtml, and others through IconFontUtils.
            glyph.setText(icon.imageType == 2 ? "\ue604"
                    : value.startsWith("&#x") ? Html.fromHtml(value) : IconFontUtils.toIconText(value));
            cell.addView(glyph, new LinearLayout.LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        title.setSingleLine();
        // The title is trimmed before it is shown.
        title.setText(icon.getTitleName().trim());
        cell.addView(title);
        // The index is fixed when the cell is built; a later setIcons rebuilds every cell with new
        // indices.
        cell.setOnClickListener(v -> listener.onIconClick(index));
        return cell;
    }

    public interface OnIconClickListener {
        void onIconClick(int index);
    }
}
