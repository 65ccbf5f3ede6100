/*
 * Builds a vertical menu of rows from the texts and optional icons held when onCreateImplView
 * runs, and later places that measured menu by hand in onLayout, using the anchor's screen
 * position relative to this view and this view's padded bounds. The setters only store values, so
 * they must be called before the rows are built to show up. Row taps run the select callback first
 * and then dismiss only when popupInfo.autoDismiss is set.
 */
package com.fenlarel.kits.widgets.xpopup.impl;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import callback.ItemSelectCallback;

import com.fenlarel.kits.R;
import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;

import drawable.DrawableUtils;

import popupenums.PopupAnimationType;

import popuputil.PopupUtils;

/**
 * A small menu placed at popupInfo.atView: below it (above when there is no room), aligned with
 * the anchor's nearer screen edge, moved by offsetX/offsetY. Each row shows an optional icon glyph
 * and a text; a tap calls onSelect(position, text) and then dismisses (with autoDismiss).
 */
public class AttachListPopupView extends BasePopupView {
    /**
     * Starts empty so building the menu without setData gives an empty list instead of failing.
     */
    private String[] texts = new String[0];
    /**
     * May be null or shorter than texts; each row checks its own index.
     */
    private String[] icons;
    /**
     * Optional: when null, a tap still dismisses (with autoDismiss) but reports nothing.
     */
    private ItemSelectCallback selectCallback;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    /** icons may be null or shorter than texts; "&#x...;" entities are decoded. */
    public AttachListPopupView setData(String[] texts, String[] icons) {
        this.texts = texts != null ? texts : new String[0];
        this.icons = icons;
        return this;
    }

    public AttachListPopupView setOnSelectListener(ItemSelectCallback callback) {
        this.selectCallback = callback;
        return this;
    }

    @Override
    protected PopupAnimationType getDefaultAnimation() {
        return PopupAnimationType.ScaleAlphaFromCenter;
    }

    @Override
    protected void positionContent(LayoutParams lp) {
        // Only a starting point: onLayout re-lays the content at the computed anchor position
        // after the parent's layout pass.
        lp.gravity = Gravity.TOP | Gravity.START;
    }

    /** The view that shows an icon glyph; override to use an icon-font TextView. */
    protected TextView createIconView(Context context) {
        return new TextView(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected View onCreateImplView() {
        Context context = getContext();
        int textColor = ContextCompat.getColor(context, R.color.popup_text_color);
        // One dp in pixels; every size below is a multiple of it, e.g. if this is 3 the minimum
        // width is 120 * 3 = 360 px.
        int dp = PopupUtils.dp2px(context, 1);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, 6 * dp, 0, 6 * dp);
        list.setMinimumWidth(120 * dp);
        list.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ViewCompat.setElevation(list, 4 * dp);
        for (int i = 0; i < texts.length; i++) {
            // Copied into finals so each row's click lambda reports its own index and text, not
            // the loop's last values.
            final int position = i;
            final String text = texts[i];
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(16 * dp, 12 * dp, 20 * dp, 12 * dp);
            // With 3 texts and 1 icon, only row 0 gets an icon; rows 1 and 2 show text alone.
            String icon = icons != null && i < icons.length ? icons[i] : null;
            if (!TextUtils.isEmpty(icon)) {
                TextView iconView = createIconView(context);
                // A value starting with "&#" is parsed as HTML so the entity becomes its glyph;
                // anything else is shown as written.
                iconView.setText(icon.startsWith("&#") ? Html.fromHtml(icon) : icon);
                iconView.setTextColor(textColor);
                iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                iconLp.rightMargin = 10 * dp;
                row.addView(iconView, iconLp);
            }
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(textView);
            // The callback runs before the dismiss; with autoDismiss off the menu stays open after
            // a selection.
            row.setOnClickListener(v -> {
                if (selectCallback != null) selectCallback.onSelect(position, text);
                if (popupInfo.autoDismiss) dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        // Half the popup radius, e.g. the 15dp default gives 7.5dp corners, smaller than the
        // confirm dialog's full radius.
        float r = popupInfo.borderRadius / 2;
        implView.setBackground(DrawableUtils.createRoundDrawable(
                ContextCompat.getColor(getContext(), R.color._xpopup_light_color), r, r, r, r));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent pass runs first so the content is measured; its placement is then overwritten
        // below.
        super.onLayout(changed, left, top, right, bottom);
        View content = popupContentView;
        if (content == null) return;
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // Allowed left and top edges that keep the whole menu inside the padding; when the menu is
        // wider than the space, maxX falls below minX and the clamp further down ends at minX.
        int minX = getPaddingLeft(), maxX = getWidth() - getPaddingRight() - w;
        int minY = getPaddingTop(), maxY = getHeight() - getPaddingBottom() - h;
        int x, y;
        boolean alignRight = false, below = true;
        View anchor = popupInfo.atView;
        // A missing or detached anchor has no usable screen position, so the else branch centres
        // the menu horizontally at the top instead.
        if (anchor != null && ViewCompat.isAttachedToWindow(anchor)) {
            int[] self = new int[2];
            int[] at = new int[2];
            getLocationOnScreen(self);
            anchor.getLocationOnScreen(at);
            // Anchor position in this view's coordinates, since both locations are screen-based.
            int ax = at[0] - self[0], ay = at[1] - self[1];
            // Align with the nearer edge: e.g. width 1080, anchor at ax 900 with width 100 has
            // centre 950 > 540, so the menu's right edge lines up with the anchor's right edge, x
            // = 900 + 100 - 300 = 700 for a 300 px menu.
            alignRight = ax + anchor.getWidth() / 2 > getWidth() / 2;
            x = (alignRight ? ax + anchor.getWidth() - w : ax) + popupInfo.offsetX;
            y = ay + anchor.getHeight() + popupInfo.offsetY;
            // Flip above only when below overflows and above fits: e.g. height 1920, menu 400
            // tall, anchor ay 1700 height 80 gives y 1780 > maxY 1520, and 1700 - 400 = 1300 fits,
            // so y becomes 1300.
            if (y > maxY && ay - h - popupInfo.offsetY >= minY) {
                below = false;
                y = ay - h - popupInfo.offsetY;
            }
        } else {
            x = (getWidth() - w) / 2 + popupInfo.offsetX;
            y = minY + popupInfo.offsetY;
        }
        // Final clamp keeps the menu on screen even after offsets or a flip that still overflows.
        x = Math.max(minX, Math.min(x, maxX));
        y = Math.max(minY, Math.min(y, maxY));
        content.layout(x, y, x + w, y + h);
        // Grow out of the corner nearest the anchor.
        content.setPivotX(alignRight ? w : 0);
        content.setPivotY(below ? 0 : h);
    }
}
