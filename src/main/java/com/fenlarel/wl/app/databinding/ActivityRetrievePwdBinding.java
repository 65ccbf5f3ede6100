/*
 * Binds activity_retrieve_pwd, whose root FrameLayout has no required children, so bind never
 * searches by ID and cannot fail on a missing view. contentLayout and rootView are set to the same
 * object.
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

/**
 * Typed access to R.layout.activity_retrieve_pwd; contentLayout is the root itself, where the recovery forms go.
 */
public final class ActivityRetrievePwdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  public ActivityRetrievePwdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retrieve_pwd, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePwdBinding bind(@NonNull View rootView) {
    // bind has no child lookup that would touch rootView first, so this guard is where a null root
    // is reported, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Reusing the root as contentLayout means any view added to contentLayout becomes a direct
    // child of getRoot().
    FrameLayout contentLayout = (FrameLayout) rootView;
    return new ActivityRetrievePwdBinding((FrameLayout) rootView, contentLayout);
  }
}
