/*
 * Wraps the view inflated from layout segmentation_15_dp in a ViewBinding that exposes only that
 * view, because the class holds no child references. Both inflate overloads end in bind, which
 * rejects a null view before storing it.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

public final class Segmentation15DpBinding implements ViewBinding {
  /**
   * The single view reference, which getRoot returns unchanged.
   */
  @NonNull
  public final View root;

  public Segmentation15DpBinding(@NonNull View root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static Segmentation15DpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Segmentation15DpBinding(rootView);
  }

  @NonNull
  public static Segmentation15DpBinding inflate(@NonNull LayoutInflater inflater) {
    return Segmentation15DpBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static Segmentation15DpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent, if given, still
    // supplies its layout parameters. Attaching happens below, and a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.segmentation_15_dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return Segmentation15DpBinding.bind(root);
  }
}
