/*
 * Wraps the dialog_fullscreen_web layout, whose FrameLayout root also serves as the content
 * container, so rootView and contentLayout hold the same object. inflate builds the tree and
 * passes the root to bind. bind does no id lookups; it only checks the root for null and casts it.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

import java.util.Objects;

public final class DialogFullscreenWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  public DialogFullscreenWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately, so the FrameLayout
    // root is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_fullscreen_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenWebBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // FrameLayout fails with ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new DialogFullscreenWebBinding((FrameLayout) rootView, contentLayout);
  }
}
