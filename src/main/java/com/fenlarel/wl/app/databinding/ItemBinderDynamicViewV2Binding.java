/*
 * Binds the item_binder_dynamic_view_v2 layout, whose CardView root holds two RecyclerViews, a
 * Lottie animation view, an empty-state LinearLayout and an ItemViewV2Bar. Both inflate overloads
 * build the view tree and then call bind. Callers may also pass an already inflated root straight
 * to bind. bind looks up each child by ID and constructs the holder only when all five are found,
 * so an instance built by bind never holds a null view.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.modules.personal.widget.ItemViewV2Bar;

public final class ItemBinderDynamicViewV2Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to CardView, so a layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RecyclerView footprintRecyclerView;

  @NonNull
  public final LottieAnimationView likeAnimView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView receivedRecyclerView;

  @NonNull
  public final ItemViewV2Bar viewbar;

  public ItemBinderDynamicViewV2Binding(@NonNull CardView rootView,
      @NonNull RecyclerView footprintRecyclerView, @NonNull LottieAnimationView likeAnimView,
      @NonNull LinearLayout nodataView, @NonNull RecyclerView receivedRecyclerView,
      @NonNull ItemViewV2Bar viewbar) {
    this.rootView = rootView;
    this.footprintRecyclerView = footprintRecyclerView;
    this.likeAnimView = likeAnimView;
    this.nodataView = nodataView;
    this.receivedRecyclerView = receivedRecyclerView;
    this.viewbar = viewbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderDynamicViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderDynamicViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it, and attaching is done
    // by hand below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_binder_dynamic_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderDynamicViewV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a null result breaks out of the block with that ID
    // still set; the first absent view, in this lookup order, is the one named in the error.
    missingId: {
      id = R.id.footprint_recycler_view;
      RecyclerView footprintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (footprintRecyclerView == null) {
        break missingId;
      }

      id = R.id.like_anim_view;
      LottieAnimationView likeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.nodata_view;
      LinearLayout nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }

      id = R.id.received_recycler_view;
      RecyclerView receivedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (receivedRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewbar;
      ItemViewV2Bar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      return new ItemBinderDynamicViewV2Binding((CardView) rootView, footprintRecyclerView,
          likeAnimView, nodataView, receivedRecyclerView, viewbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
