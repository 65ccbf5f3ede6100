/*
 * Binds activity_local_web with the same three children, types and field mapping as the in-app web
 * binding: webviewHolder, webviewTitlebar and wmv become holder, titleBar and waterMark. inflate
 * creates the view tree from that layout, attaches it only on request, then runs bind. bind
 * returns a binding only when every child is found, and throws for the first one missing
 * otherwise.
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

public final class ActivityLocalWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressWebViewHolder holder;

  @NonNull
  public final WebViewTitleBar titleBar;

  @NonNull
  public final WaterMarkView waterMark;

  /**
   * Parameters are positional and unchecked; bind supplies them in holder, title bar, watermark
   * order.
   */
  public ActivityLocalWebBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLocalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_web, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalWebBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Checks webview_holder, then webview_titlebar, then wmv; with only wmv absent, both earlier
    // lookups succeed and the message names wmv.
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

      // The LinearLayout cast comes after all lookups, so a wrongly typed root fails with
      // ClassCastException rather than the missing-view message.
      return new ActivityLocalWebBinding((LinearLayout) rootView, webviewHolder, webviewTitlebar,
          wmv);
    }
    // getResourceName renders the failing int ID as a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
