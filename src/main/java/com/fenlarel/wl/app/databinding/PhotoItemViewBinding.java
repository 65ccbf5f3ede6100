/*
 * Binds photo_item_view, a RelativeLayout root holding a photo image, a mask view and a count
 * text. inflate inflates the layout and passes the root to bind, which checks the three child IDs
 * in order. The first missing one stops the search and is named in the thrown
 * NullPointerException; otherwise the private constructor stores all four views.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarel.wl.app.R;

/** Holds the views of photo_item_view. */
public final class PhotoItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photoView;

  /**
   * Typed as plain View, so the mask can be any view class in the layout without a cast failing in
   * bind.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView countView;

  private PhotoItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photoView, @NonNull View maskView, @NonNull TextView countView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.maskView = maskView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If mask_view is missing, photo_view has already been found,
    // count_view is never tried, and the error names mask_view.
    missingId: {
      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root element must be a RelativeLayout.
      return new PhotoItemViewBinding((RelativeLayout) rootView, photoView, maskView, countView);
    }
    // Reached only through a break, so id is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
