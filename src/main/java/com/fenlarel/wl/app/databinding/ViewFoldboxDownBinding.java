/*
 * Binds the view_foldbox_down layout, whose root is an IconFontTextView with no children to look
 * up; the inflate overloads build the view and bind wraps it after a null check.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

public final class ViewFoldboxDownBinding implements ViewBinding {
  @NonNull
  public final IconFontTextView rootView;

  public ViewFoldboxDownBinding(@NonNull IconFontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoldboxDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoldboxDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated view rather than the parent; it is added to the parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_foldbox_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFoldboxDownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an IconFontTextView.
    return new ViewFoldboxDownBinding((IconFontTextView) rootView);
  }
}
