/*
 * Binds item_binder_dynamic_view, a CardView root with two RecyclerViews, a Lottie animation view,
 * a no-data LinearLayout and an ItemViewbar. The inflate overloads create the tree and pass it to
 * bind. bind resolves all five ids in alphabetical field order and builds the binding only when
 * each one is found. The fields are final and set once, so a binding stays tied to the tree it was
 * built from; binding a different view takes a new call to bind.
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
import com.fenlarel.wl.app.modules.personal.widget.ItemViewbar;

public final class ItemBinderDynamicViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * One of two RecyclerViews in this item. They are told apart only by their ids,
   * footprint_recycler_view and received_recycler_view.
   */
  @NonNull
  public final RecyclerView footprintRecyclerView;

  /**
   * A LottieAnimationView from the Lottie library, found by like_anim_view.
   */
  @NonNull
  public final LottieAnimationView likeAnimView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView receivedRecyclerView;

  @NonNull
  public final ItemViewbar viewbar;

  public ItemBinderDynamicViewBinding(@NonNull CardView rootView,
      @NonNull RecyclerView footprintRecyclerView, @NonNull LottieAnimationView likeAnimView,
      @NonNull LinearLayout nodataView, @NonNull RecyclerView receivedRecyclerView,
      @NonNull ItemViewbar viewbar) {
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
  public static ItemBinderDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_binder_dynamic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderDynamicViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // Example: if the layout lacks like_anim_view, footprint_recycler_view is found first and the
    // second lookup returns null. The block then exits with id set to like_anim_view, so the error
    // names it and no binding is made.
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
      ItemViewbar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      return new ItemBinderDynamicViewBinding((CardView) rootView, footprintRecyclerView,
          likeAnimView, nodataView, receivedRecyclerView, viewbar);
    }
    // Turns the int id back into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
