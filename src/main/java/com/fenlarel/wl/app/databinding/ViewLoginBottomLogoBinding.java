/*
 * Binds the view_login_bottom_logo layout, whose root is a single ImageView, exposing it both as
 * rootView and as logoView. inflate builds the view, and bind null-checks and casts it; there are
 * no child ids to resolve.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

public final class ViewLoginBottomLogoBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  /**
   * The same ImageView object as rootView, since bind derives both from one root.
   */
  @NonNull
  public final ImageView logoView;

  public ViewLoginBottomLogoBinding(@NonNull ImageView rootView, @NonNull ImageView logoView) {
    this.rootView = rootView;
    this.logoView = logoView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBottomLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBottomLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated root; it is added to a parent here only on request, and
    // that parent must be non-null.
    View root = inflater.inflate(R.layout.view_login_bottom_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBottomLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView logoView = (ImageView) rootView;

    return new ViewLoginBottomLogoBinding((ImageView) rootView, logoView);
  }
}
