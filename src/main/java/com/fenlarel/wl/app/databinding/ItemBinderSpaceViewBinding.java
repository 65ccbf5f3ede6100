/*
 * Binds the item_binder_space_view layout, whose whole tree is a single Space. With no child ids
 * to look up, bind only checks the root and casts it. Both fields end up referring to that same
 * Space object, so either one can be used.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

public final class ItemBinderSpaceViewBinding implements ViewBinding {
  @NonNull
  public final Space rootSpace;

  @NonNull
  public final Space duplicateSpace;

  public ItemBinderSpaceViewBinding(@NonNull Space rootSpace, @NonNull Space duplicateSpace) {
    this.rootSpace = rootSpace;
    this.duplicateSpace = duplicateSpace;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootSpace;
  }

  @NonNull
  public static ItemBinderSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The Space comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_binder_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderSpaceViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this test a null root would produce a binding
    // whose fields are both null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // duplicateSpace is the root itself, not a child. A root that is not a Space throws
    // ClassCastException here.
    Space duplicateSpace = (Space) rootView;

    return new ItemBinderSpaceViewBinding((Space) rootView, duplicateSpace);
  }
}
