/*
 * A centred confirm dialog whose chained setters only store texts, colour, flags and callbacks;
 * onCreate, after super.onCreate(), looks the views up by id in popup_confirm and applies them
 * once. Changing the fields after onCreate therefore does not update the shown views. Both buttons
 * share the same pattern: callback first, then dismiss when popupInfo.autoDismiss is set.
 */
package com.fenlarel.kits.widgets.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import callback.CancelCallback;
import callback.ConfirmCallback;

import com.fenlarel.kits.R;
import com.fenlarel.kits.widgets.xpopup.core.CenterPopupView;

import drawable.DrawableUtils;

/**
 * Title, content and a cancel and a confirm button. Each button runs its callback and then, with
 * popupInfo.autoDismiss (the default), dismisses. An empty title or content is hidden; an empty
 * button text falls back to the default "cancel"/"confirm" strings.
 */
public class ConfirmPopupView extends CenterPopupView {
    private CharSequence title, content, cancelText, confirmText;
    /**
     * Parsed only in onCreate, after trimming.
     */
    private String confirmColor;
    /**
     * Hides both the cancel button and the divider next to it, leaving the confirm button alone.
     */
    private boolean hideCancel;
    private ConfirmCallback confirmCallback;
    private CancelCallback cancelCallback;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /** confirmColor is a colour string such as "#0F8EE9"; empty or invalid keeps the default. */
    public ConfirmPopupView setButtons(CharSequence cancelText, CharSequence confirmText, String confirmColor,
                                       boolean hideCancel) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmColor = confirmColor;
        this.hideCancel = hideCancel;
        return this;
    }

    public ConfirmPopupView setListener(ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null fallback means an empty title or content hides its view rather than showing a
        // default.
        bindText(findViewById(R.id.popup_confirm_title), title, null);
        bindText(findViewById(R.id.popup_confirm_content), content, null);
        TextView cancel = findViewById(R.id.popup_confirm_cancel);
        TextView confirm = findViewById(R.id.popup_confirm_ok);
        // Button texts fall back to the default strings, so these views stay visible even with no
        // text given.
        bindText(cancel, cancelText, getContext().getString(R.string.popup_cancel_text));
        bindText(confirm, confirmText, getContext().getString(R.string.popup_confirm_text));
        if (hideCancel) {
            cancel.setVisibility(View.GONE);
            findViewById(R.id.popup_confirm_button_divider).setVisibility(View.GONE);
        }
        // E.g. " #0F8EE9 " is trimmed and parsed; a value parseColor rejects throws
        // IllegalArgumentException, caught here.
        if (!TextUtils.isEmpty(confirmColor)) {
            try {
                confirm.setTextColor(Color.parseColor(confirmColor.trim()));
            } catch (IllegalArgumentException ignored) {
                // keeps the layout's colour
            }
        }
        // With autoDismiss off the dialog stays open and the caller must dismiss it.
        cancel.setOnClickListener(v -> {
            if (cancelCallback != null) cancelCallback.onCancel();
            if (popupInfo.autoDismiss) dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (confirmCallback != null) confirmCallback.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        });
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        // Full popup radius on all four corners, twice the radius the attach list uses.
        float r = popupInfo.borderRadius;
        implView.setBackground(DrawableUtils.createRoundDrawable(
                ContextCompat.getColor(getContext(), R.color._xpopup_light_color), r, r, r, r));
    }

    /**
     * Shows text, else fallback, else hides the view; setting VISIBLE also re-shows a view the
     * layout had hidden.
     */
    private static void bindText(TextView view, CharSequence text, CharSequence fallback) {
        CharSequence shown = TextUtils.isEmpty(text) ? fallback : text;
        if (TextUtils.isEmpty(shown)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(shown);
            view.setVisibility(View.VISIBLE);
        }
    }
}
