/*
 * Binds the item_binder_awards_view layout, a CardView root holding a no-data LinearLayout, a
 * RecyclerView and an ItemViewbar, and exposes them as final fields. Construction goes inflate,
 * then bind. bind checks all three ids before creating the object, so a binding never exists with
 * a missing child.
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

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.modules.personal.widget.ItemViewbar;

public final class ItemBinderAwardsViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemViewbar viewbar;

  /**
   * Assigns without any checks. A caller that skips bind must make sure all four views come from
   * the same tree.
   */
  public ItemBinderAwardsViewBinding(@NonNull CardView rootView, @NonNull LinearLayout nodataView,
      @NonNull RecyclerView recyclerView, @NonNull ItemViewbar viewbar) {
    this.rootView = rootView;
    this.nodataView = nodataView;
    this.recyclerView = recyclerView;
    this.viewbar = viewbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderAwardsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. A
    // container that adds this root later therefore applies its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderAwardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_binder_awards_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderAwardsViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // The three lookups run in the order nodata_view, recycler_view, viewbar. The first null stops
    // the search, so later ids are neither checked nor reported.
    missingId: {
      id = R.id.nodata_view;
      LinearLayout nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewbar;
      ItemViewbar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      return new ItemBinderAwardsViewBinding((CardView) rootView, nodataView, recyclerView, viewbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
