package com.fenlarel.kits.widgets.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenlarel.kits.widgets.xpopup.widget.SmartDragLayout;

import popupenums.PopupAnimationType;

/**
 * A bottom sheet. implView is hosted in a full-size SmartDragLayout (bottomPopupContainer).
 * With enableDrag the sheet opens and closes by scrolling that layout, which also paints the
 * shadow, and the user can drag it down to dismiss. Without drag the container slides as a whole.
 */
public class BottomPopupView extends BasePopupView {
    public SmartDragLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected PopupAnimationType getDefaultAnimation() {
        return PopupAnimationType.TranslateFromBottom;
    }

    @Override
    protected View onCreatePopupContentView(View implView) {
        SmartDragLayout container = new SmartDragLayout(getContext());
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(implView);
        container.setDragEnabled(popupInfo.enableDrag);
        container.setDismissOnTouch(popupInfo.dismissOnTouchOutside);
        container.setChangeBackgroundColor(popupInfo.enableDrag && popupInfo.hasShadowBg);
        // SmartDragLayout performs a click for a tap outside the sheet.
        container.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        container.setOnCloseListener(new SmartDragLayout.DragListener() {
            @Override
            public void onScroll(int y, float percent, boolean scrollingUp) {
            }

            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                // Dragged shut by the user: the sheet is already hidden.
                if (isShow()) dismissNow();
            }
        });
        bottomPopupContainer = container;
        return container;
    }

    @Override
    protected void positionContent(LayoutParams lp) {
        // The container fills the popup; SmartDragLayout places the sheet itself.
    }

    @Override
    protected void applyAnimationFraction(float f) {
        SmartDragLayout container = bottomPopupContainer;
        if (popupInfo.enableDrag && container != null) {
            if (container.maxScrollY > 0) container.scrollTo(0, Math.round(container.maxScrollY * f));
        } else {
            super.applyAnimationFraction(f);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        bottomPopupContainer = null;
    }
}
