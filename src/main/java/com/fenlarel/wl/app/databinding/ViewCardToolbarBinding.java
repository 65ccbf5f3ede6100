/*
 * Binds the view_card_toolbar layout, a RelativeLayout root, to its IconFontTextView icon, its
 * DrawableTextView more view and its title TextView. The inflate overloads build the tree and pass
 * the root to bind. bind checks the three ids in the order icon, more, title and builds the
 * binding only if all three are present.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.widgets.DrawableTextView;

public final class ViewCardToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconView;

  @NonNull
  public final DrawableTextView moreView;

  @NonNull
  public final TextView titleView;

  public ViewCardToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconView, @NonNull DrawableTextView moreView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.moreView = moreView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the root itself; the optional parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.view_card_toolbar, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out skips construction and goes to the throw; if the more view is absent, for
    // example, the icon lookup has already succeeded, id is more_view_id, and the title is never
    // looked up.
    missingId: {
      id = R.id.icon_view_id;
      IconFontTextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.more_view_id;
      DrawableTextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.title_view_id;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewCardToolbarBinding((RelativeLayout) rootView, iconView, moreView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
