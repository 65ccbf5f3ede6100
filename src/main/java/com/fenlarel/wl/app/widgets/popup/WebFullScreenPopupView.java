/*
 * Shows a view supplied by the caller full screen in a transparent popup. beforeShow moves the
 * view into the webview_holder_id container of the layout, and onDismiss detaches it from its
 * parent, so the same view can be shown again later. The constructor makes the popup, the content
 * and, for a BridgeWebViewHolder, its WebView transparent. If that holder has no WebView, the
 * popup dismisses itself at once.
 */
package com.fenlarel.wl.app.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenlarel.kits.widgets.xpopup.impl.FullScreenPopupView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.jsbridge.BridgeWebViewHolder;

public class WebFullScreenPopupView extends FullScreenPopupView {

    /**
     * Kept across shows. When it is null, beforeShow and onDismiss leave the content alone.
     */
    public View contentView;

    public WebFullScreenPopupView(@NonNull Context context) {
        this(context, null);
    }

    public WebFullScreenPopupView(@NonNull Context context, View content) {
        super(context);
        contentView = content;
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundColor(Color.TRANSPARENT);
        if (contentView != null){
            contentView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            contentView.setBackgroundColor(Color.TRANSPARENT);
            if (contentView instanceof BridgeWebViewHolder){
                View webView = ((BridgeWebViewHolder) contentView).getWebView();
                if (webView != null){
                    webView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    webView.getBackground().setAlpha(0);
                }else {
                    dismiss();
                }
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fullscreen_web;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (contentView != null){
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null){
                parent.removeView(contentView);
            }
        }
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        getPopupImplView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        getPopupImplView().setBackgroundColor(Color.TRANSPARENT);
        fullPopupContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
        fullPopupContainer.setBackgroundColor(Color.TRANSPARENT);
        if (contentView != null) {
            ViewGroup parent = findViewById(R.id.webview_holder_id);
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // that already has one, so the view is detached first.
            ViewGroup webParent = (ViewGroup) contentView.getParent();
            if (webParent != null) {
                webParent.removeView(contentView);
            }
            // Clears whatever the layout or an earlier show left in the holder before the content
            // is added.
            parent.removeAllViews();
            parent.addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

        }
    }



}
