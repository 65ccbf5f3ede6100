/*
 * Holds typed references to the three named children of the item_binder_awards_v2_view layout,
 * whose root must be a CardView. inflate builds the tree and hands it to bind, which looks up
 * nodata_view, recycler_view and viewbar in that order. bind either returns a binding with all
 * three set or throws, naming the first id it could not find.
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
import com.fenlarel.wl.app.modules.personal.widget.ItemViewV2Bar;

public final class ItemBinderAwardsV2ViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ItemViewV2Bar, so the view with id viewbar must be that class or a subclass.
   * Otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final ItemViewV2Bar viewbar;

  public ItemBinderAwardsV2ViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout nodataView, @NonNull RecyclerView recyclerView,
      @NonNull ItemViewV2Bar viewbar) {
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
  public static ItemBinderAwardsV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderAwardsV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The inflated CardView itself is returned, and it is
    // attached by hand only when asked.
    View root = inflater.inflate(R.layout.item_binder_awards_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderAwardsV2ViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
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
      ItemViewV2Bar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      // Reached only once none of the three lookups broke out; the root is cast to CardView here.
      return new ItemBinderAwardsV2ViewBinding((CardView) rootView, nodataView, recyclerView,
          viewbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
