package com.fenlarel.kits.widgets.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import popupenums.PopupAnimationType;

/** A popup centred in the window, scaling and fading in by default. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected PopupAnimationType getDefaultAnimation() {
        return PopupAnimationType.ScaleAlphaFromCenter;
    }
}
