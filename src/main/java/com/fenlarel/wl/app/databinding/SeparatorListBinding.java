/*
 * Binds layout separator_list, whose root must be a LinearLayout, and exposes only that root.
 * inflate builds the view and hands it to bind, which checks for null and then casts.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

public final class SeparatorListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SeparatorListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout passes the null check and then throws ClassCastException
    // here.
    return new SeparatorListBinding((LinearLayout) rootView);
  }

  @NonNull
  public static SeparatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.separator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
