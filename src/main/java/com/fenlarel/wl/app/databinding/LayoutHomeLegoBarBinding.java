/*
 * Binds the home lego bar layout: a RelativeLayout root holding an ImageView and a right-side
 * LinearLayout, plus containerView, which is the root itself. inflate creates the tree, and bind
 * finds the two children by ID. If either is missing, bind throws with the name of the first one
 * not found.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class LayoutHomeLegoBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView legoView;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Same object as rootView. bind sets it from the root rather than finding it by ID.
   */
  @NonNull
  public final RelativeLayout containerView;

  public LayoutHomeLegoBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView legoView,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout containerView) {
    this.rootView = rootView;
    this.legoView = legoView;
    this.rightLayout = rightLayout;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLegoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeLegoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_lego_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that, after a break, it names the missing view. lego_view is
   * checked before right_layout, so if both are absent the error names lego_view.
   */
  @NonNull
  public static LayoutHomeLegoBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lego_view;
      ImageView legoView = ViewBindings.findChildViewById(rootView, id);
      if (legoView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it adds no missing-ID case. It fails only
      // with ClassCastException when the root is not a RelativeLayout.
      RelativeLayout containerView = (RelativeLayout) rootView;

      return new LayoutHomeLegoBarBinding((RelativeLayout) rootView, legoView, rightLayout,
          containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
