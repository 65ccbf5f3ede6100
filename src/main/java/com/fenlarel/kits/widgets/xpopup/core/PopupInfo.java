package com.fenlarel.kits.widgets.xpopup.core;

import android.content.Context;
import android.view.View;

import popupenums.PopupAnimationType;

import popuputil.PopupUtils;

/** Options of one popup, filled by PopupFactory.PopupBuilder. */
public class PopupInfo {
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Whether the kit's own buttons and items dismiss the popup after their callback. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean enableDrag = true;
    public boolean isRequestFocus = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    /** Touches outside the content reach the views below. */
    public boolean isClickThrough = false;
    /** Keep the status bar and navigation bar areas free (content is padded by their insets). */
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public int offsetX;
    public int offsetY;
    /** Null means the popup's own default. */
    public PopupAnimationType popupAnimation;
    /** Anchor of attach popups. */
    public View atView;
    /** Corner radius in px, 15dp by default. */
    public float borderRadius;

    public PopupInfo(Context context) {
        borderRadius = PopupUtils.dp2px(context, 15);
    }
}
