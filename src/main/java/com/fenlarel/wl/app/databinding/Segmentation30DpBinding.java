/*
 * Wraps the view inflated from layout segmentation_30_dp and exposes it under two fields, rootView
 * and contentView, which bind sets to the same object. The inflate overloads route through bind,
 * so every instance they produce comes from a non-null view.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

public final class Segmentation30DpBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Holds the same reference as rootView when built by bind; only a direct call to the public
   * constructor can give it a different view.
   */
  @NonNull
  public final View contentView;

  public Segmentation30DpBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Segmentation30DpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the content view.
    return new Segmentation30DpBinding(rootView, rootView);
  }

  @NonNull
  public static Segmentation30DpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Segmentation30DpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout parameters. The addView below
    // attaches when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.segmentation_30_dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
