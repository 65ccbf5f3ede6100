/*
 * Binds the view_private_policy layout, whose LinearLayout root holds an icon container, an icon
 * image and a title text. inflate builds the tree from the resource and passes the root to bind.
 * bind searches for the three ids in order and stops at the first absent one, throwing with its
 * resource name. When all three are found, it wraps them with the root in a new binding whose
 * fields are the live views.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class ViewPrivatePolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout iconImageLayout;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  public ViewPrivatePolicyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout iconImageLayout, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageLayout = iconImageLayout;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_private_policy, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewPrivatePolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The order of checks decides which name the error reports: with both icon views absent,
      // icon_image_layout is named.
      id = R.id.icon_image_layout;
      RelativeLayout iconImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconImageLayout == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The field titleTextView is filled from the id title__text_view exactly as spelled;
      // renaming the layout id without changing this line makes bind throw.
      id = R.id.title__text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Unlike most bindings here, this root is cast to LinearLayout, so a layout whose root
      // changes type will fail this cast with ClassCastException.
      return new ViewPrivatePolicyBinding((LinearLayout) rootView, iconImageLayout, iconImageView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
