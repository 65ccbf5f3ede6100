/*
 * Wraps implView in a FrameLayout that fills the popup and stretches implView to the same size,
 * sliding in from the bottom by default. The container is kept in fullPopupContainer and cleared
 * on destroy.
 */
package com.fenlarel.kits.widgets.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenlarel.kits.widgets.xpopup.core.BasePopupView;

import popupenums.PopupAnimationType;

/** A popup whose implView fills the whole popup, inside fullPopupContainer. */
public class FullScreenPopupView extends BasePopupView {
    public FrameLayout fullPopupContainer;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected PopupAnimationType getDefaultAnimation() {
        return PopupAnimationType.TranslateFromBottom;
    }

    @Override
    protected View onCreatePopupContentView(View implView) {
        // Both the container and implView get MATCH_PARENT, so any size set on implView's own
        // layout params is replaced.
        fullPopupContainer = new FrameLayout(getContext());
        fullPopupContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullPopupContainer.addView(implView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return fullPopupContainer;
    }

    /**
     * Left empty: a container that fills the popup needs no gravity or offset.
     */
    @Override
    protected void positionContent(LayoutParams lp) {
    }

    @Override
    public void destroy() {
        // Drops the reference after the base teardown so the destroyed view tree is no longer
        // held.
        super.destroy();
        fullPopupContainer = null;
    }
}
