package com.fenlarel.kits.widgets.xpopup.custome;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenlarel.kits.R;
import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;

import popupenums.PopupAnimationType;

/**
 * The "network unavailable" notice shown at the top of the window. It is not modal: touches
 * outside the notice always reach the activity below.
 */
public class NotifyMsgPopupView extends BasePopupView {
    public NotifyMsgPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_notify_msg;
    }

    @Override
    protected PopupAnimationType getDefaultAnimation() {
        return PopupAnimationType.TranslateFromTop;
    }

    @Override
    protected boolean isClickThrough() {
        return true;
    }
}
