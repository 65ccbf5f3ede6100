/*
 * Gives typed access to the activity_introduce layout, whose root is a RelativeLayout holding a
 * Banner and two TextViews. inflate creates the tree, adds it to a parent only on request, and
 * passes the root to bind. bind checks banner, go_view_id and skip_view_id in that order; the
 * first absent one stops the search and is named in the thrown exception.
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

import com.youth.banner.Banner;
import com.fenlarel.wl.app.R;

/**
 * Typed access to R.layout.activity_introduce with a RelativeLayout root. banner, goView and
 * skipView are all required; bind throws rather than return a binding with gaps.
 */
public final class ActivityIntroduceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView goView;

  @NonNull
  public final TextView skipView;

  /**
   * goView and skipView share a type, so swapping those two arguments compiles without error; bind
   * passes them in lookup order.
   */
  public ActivityIntroduceBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull TextView goView, @NonNull TextView skipView) {
    this.rootView = rootView;
    this.banner = banner;
    this.goView = goView;
    this.skipView = skipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; the inflater call itself only uses it for layout params.
    View root = inflater.inflate(R.layout.activity_introduce, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroduceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Reached only when banner was found; if go_view_id and skip_view_id are both missing, the
      // message names go_view_id alone.
      id = R.id.go_view_id;
      TextView goView = ViewBindings.findChildViewById(rootView, id);
      if (goView == null) {
        break missingId;
      }

      id = R.id.skip_view_id;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type fails with ClassCastException only after
      // every child was found.
      return new ActivityIntroduceBinding((RelativeLayout) rootView, banner, goView, skipView);
    }
    // id still holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
