/*
 * Binds the web view title bar layout to typed fields for its back, reload and close controls and
 * its title text. inflate inflates the layout without attaching it, optionally adds the root to
 * parent, and hands the root to bind. bind requires all four views to be present and fails with
 * the name of the first one missing.
 */
package com.fenlarel.kits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.R;

public final class LayoutWebviewTitlebarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final View backButton;
    @NonNull
    public final View reloadButton;
    @NonNull
    public final View closeButton;
    @NonNull
    public final TextView titleText;

    private LayoutWebviewTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull View backButton,
                                         @NonNull View reloadButton, @NonNull View closeButton,
                                         @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.reloadButton = reloadButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebviewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent still supplies its layout params. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_webview_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebviewTitlebarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error below. id is set
        // before every lookup, so on a break it still holds the id of the first view not found.
        missingId: {
            id = R.id.back_button;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.reload_button;
            View reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new LayoutWebviewTitlebarBinding((RelativeLayout) rootView, backButton, reloadButton,
                    closeButton, titleText);
        }
        // getResourceName turns the numeric id into its full resource name. When only the reload
        // button is absent, for example, the message ends in id/reload_button, so the missing view
        // is easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
