/*
 * Binds the four child views of the view_my_item_v2_bar layout to typed fields, with a
 * RelativeLayout as the root. Both inflate overloads inflate the layout without attaching it, add
 * it to the parent only on request, and then pass the root to bind. bind looks up each child by ID
 * in field order and builds the binding only when all four are found.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarel.wl.app.R;

/** Holds the views of view_my_item_v2_bar. */
public final class ViewMyItemV2BarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final View moreView;

  private ViewMyItemV2BarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull TextView leftView, @NonNull TextView rightView, @NonNull View moreView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyItemV2BarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyItemV2BarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout params but returns the
    // layout's own root, not the parent. That way bind always receives the RelativeLayout, and
    // attaching happens by hand on the next lines.
    View root = inflater.inflate(R.layout.view_my_item_v2_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyItemV2BarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID being looked up. For example, if right_view is absent, id is R.id.right_view
    // when the block breaks.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.left_view;
      TextView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      TextView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.more_view;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewMyItemV2BarBinding((RelativeLayout) rootView, iconView, leftView, rightView, moreView);
    }
    // Reached only after a failed lookup; the missing ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
