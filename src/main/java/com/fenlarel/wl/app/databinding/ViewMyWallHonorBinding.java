/*
 * Binds the view_my_wall_honor layout, whose only exposed view is its RelativeLayout root. bind
 * therefore does no child lookups; it just checks and casts the root that inflate produced.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

public final class ViewMyWallHonorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewMyWallHonorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyWallHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyWallHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_my_wall_honor, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewMyWallHonorBinding bind(@NonNull View rootView) {
    // No lookup touches rootView here, so without this check a null root would pass the cast and
    // be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new ViewMyWallHonorBinding((RelativeLayout) rootView);
  }
}
