/*
 * Shows a top banner popup that cannot be dismissed by the user while the network type is "none",
 * and removes it for any other type. The type comes from two places: sticky network events and a
 * fresh query on each resume. onCreate registers the activity with the event bus and the activity
 * stack, and onDestroy undoes both and drops the banner. Bridge messages are passed to a shared
 * handler.
 */
package com.fenlarel.wl.app.jsbridge;

import android.os.Bundle;

import popupenums.PopupAnimationType;

import bridge.sdk.BridgeActivity;

import eventbus.EventBusUtils;

import com.fenlarel.kits.events.NetworkWatcherEvent;
import com.fenlarel.kits.widgets.xpopup.custome.NotifyMsgPopupView;

import network.NetworkStateMonitor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.PopupFactory;

import helpers.ActivityStackManager;

import web.BridgeMessageHandler;

public class BaseBridgeActivity extends BridgeActivity {

    public NotifyMsgPopupView notifyPopup;

    /**
     * The field is cleared even when no dismiss happens, so the next "none" always builds a fresh
     * popup.
     */
    public final void dismissPopup() {
        if (notifyPopup != null) {
            notifyPopup.dismiss();
        }
        notifyPopup = null;
    }

    public final void updateNetworkStatus(String type) {
        if (isFinishing()) {
            return;
        }
        if ("none".equalsIgnoreCase(type)) {
            // A popup built with another context is dropped first, so the banner shown always
            // belongs to this activity.
            if (notifyPopup != null && notifyPopup.getContext() != this) {
                dismissPopup();
            }
            // Skips building a second banner while one is already on screen.
            if (notifyPopup != null && notifyPopup.isShow()) {
                return;
            }
            notifyPopup = new NotifyMsgPopupView(this);
            // Click-through with no focus and no shadow keeps the page usable under the banner.
            // Touch-outside and back cannot close it; only a type other than "none" or onDestroy
            // removes it.
            new PopupFactory.PopupBuilder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasShadowBg(false)
                    .isClickThrough(true)
                    .isRequestFocus(false)
                    .offsetY(0)
                    .offsetX(0)
                    .popupAnimation(PopupAnimationType.TranslateFromTop)
                    .asCustom(notifyPopup)
                    .show();
        } else {
            dismissPopup();
        }
    }

    /**
     * Subclasses can override this hook to react to a type; the default only updates the banner.
     */
    public void handleNetworkType(String type) {
        updateNetworkStatus(type);
    }

    //==========Network Monitor=================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        ActivityStackManager.getInstance().removeActivity(this);
        dismissPopup();
    }

    /**
     * Being sticky, the last posted network state is delivered right after registration in
     * onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetworkWatcherEvent(NetworkWatcherEvent event) {
        handleNetworkType(event.type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the current type so the banner matches the network each time the activity comes
        // to the front.
        handleNetworkType(NetworkStateMonitor.getInstance().getNetworkType());
    }

    @Override
    public Object onMessage(String id, Object data) {
        return BridgeMessageHandler.handle(this, id, data);
    }
}
