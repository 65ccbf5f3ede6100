/*
 * Binds the adapter_my_header_medal layout, a RelativeLayout root with a circular icon and a strap
 * image. inflate creates the layout and delegates to bind. bind looks up the icon, then the strap,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.wl.app.R;

public final class AdapterMyHeaderMedalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView iconView;

  /**
   * The same object as rootView, filled by casting the root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView strapView;

  public AdapterMyHeaderMedalBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView iconView, @NonNull RelativeLayout root,
      @NonNull ImageView strapView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.root = root;
    this.strapView = strapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyHeaderMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyHeaderMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is returned itself. addView attaches it on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_header_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyHeaderMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If icon_view is missing, the block exits with this id, and neither the root cast nor the
      // strap_view lookup runs.
      id = R.id.icon_view;
      CircleImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.strap_view;
      ImageView strapView = ViewBindings.findChildViewById(rootView, id);
      if (strapView == null) {
        break missingId;
      }

      return new AdapterMyHeaderMedalBinding((RelativeLayout) rootView, iconView, root, strapView);
    }
    // id holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
