/*
 * Wraps the view_foldbox_open_more layout, a single IconFontTextView root, in a binding; inflate
 * builds the view, and bind checks it for null and casts it, with no child lookups.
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

public final class ViewFoldboxOpenMoreBinding implements ViewBinding {
  @NonNull
  public final IconFontTextView rootView;

  public ViewFoldboxOpenMoreBinding(@NonNull IconFontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoldboxOpenMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoldboxOpenMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is kept from attaching so the root itself comes back; attachToParent then adds it,
    // and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.view_foldbox_open_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFoldboxOpenMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ViewFoldboxOpenMoreBinding((IconFontTextView) rootView);
  }
}
