/*
 * Binds the empty colleague-search layout, whose root LinearLayout is also exposed as
 * emptySearchView. bind does no child lookups. It fails only when the root is null or is not a
 * LinearLayout.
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

public final class LayoutEmptySearchColleagueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptySearchView;

  public LayoutEmptySearchColleagueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptySearchView) {
    this.rootView = rootView;
    this.emptySearchView = emptySearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptySearchColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySearchColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_empty_search_colleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptySearchColleagueBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptySearchView and rootView end up as the same object. No ID search is done because the
    // root itself is the view.
    LinearLayout emptySearchView = (LinearLayout) rootView;

    return new LayoutEmptySearchColleagueBinding((LinearLayout) rootView, emptySearchView);
  }
}
