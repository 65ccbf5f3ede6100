/*
 * Gives typed access to the web view holder, title bar and watermark view in activity_inapp_web.
 * inflate builds the tree, attaches it only if asked, then calls bind. bind checks the three
 * children in a fixed order and either returns a binding or throws for the first one absent. The
 * constructor maps its parameters webviewHolder, webviewTitlebar and wmv onto the fields holder,
 * titleBar and waterMark.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.webview.ProgressWebViewHolder;
import com.fenlarel.kits.widgets.webview.WebViewTitleBar;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.WaterMarkView;

/**
 * Typed access to R.layout.activity_inapp_web: a LinearLayout root holding holder,
 * titleBar and waterMark. Fields are never null after construction; bind throws instead.
 */
public final class ActivityInappWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressWebViewHolder holder;

  @NonNull
  public final WebViewTitleBar titleBar;

  @NonNull
  public final WaterMarkView waterMark;

  public ActivityInappWebBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebViewHolder webviewHolder, @NonNull WebViewTitleBar webviewTitlebar,
      @NonNull WaterMarkView wmv) {
    this.rootView = rootView;
    this.holder = webviewHolder;
    this.titleBar = webviewTitlebar;
    this.waterMark = wmv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInappWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInappWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inapp_web, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInappWebBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Order is webview_holder, webview_titlebar, wmv. If the title bar and wmv are both absent,
    // the search stops at webview_titlebar, so the message names only that ID.
    missingId: {
      id = R.id.webview_holder;
      ProgressWebViewHolder webviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (webviewHolder == null) {
        break missingId;
      }

      id = R.id.webview_titlebar;
      WebViewTitleBar webviewTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitlebar == null) {
        break missingId;
      }

      id = R.id.wmv;
      WaterMarkView wmv = ViewBindings.findChildViewById(rootView, id);
      if (wmv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new ActivityInappWebBinding((LinearLayout) rootView, webviewHolder, webviewTitlebar,
          wmv);
    }
    // getResourceName turns the int held in id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
