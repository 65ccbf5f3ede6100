/*
 * Binds the fragment_web layout, a RelativeLayout root holding one required ProgressWebViewHolder;
 * inflate inflates the layout and passes its root to bind, which returns the binding or throws
 * naming the missing ID.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.webview.ProgressWebViewHolder;
import com.fenlarel.wl.app.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressWebViewHolder webviewHolder;

  public FragmentWebBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWebViewHolder webviewHolder) {
    this.rootView = rootView;
    this.webviewHolder = webviewHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflating so that bind always gets the layout root; a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // With a single lookup, the only ID the exception can name is webview_holder.
    missingId: {
      id = R.id.webview_holder;
      ProgressWebViewHolder webviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (webviewHolder == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new FragmentWebBinding((RelativeLayout) rootView, webviewHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
