/*
 * Binds the item_binder_medal_v2_view layout: a CardView root holding nodata_view (a
 * LinearLayout), recycler_view and viewbar (an ItemViewV2Bar). inflate builds the tree and always
 * finishes through bind, which finds the three children by id and keeps them with the root in
 * final fields. bind can also wrap a tree inflated elsewhere. If any child is missing, bind throws
 * a NullPointerException naming it rather than returning a partly filled binding.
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

public final class ItemBinderMedalV2ViewBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemViewV2Bar viewbar;

  public ItemBinderMedalV2ViewBinding(@NonNull CardView root, @NonNull LinearLayout nodataView,
      @NonNull RecyclerView recyclerView, @NonNull ItemViewV2Bar viewbar) {
    this.root = root;
    this.nodataView = nodataView;
    this.recyclerView = recyclerView;
    this.viewbar = viewbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBinderMedalV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderMedalV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView itself. When attachToParent is true, the
    // root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_binder_medal_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderMedalV2ViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order is nodata_view, then recycler_view, then viewbar. If more than one is missing, the
      // first in this order is the one named in the exception.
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

      // The cast assumes the layout root is a CardView. Any other root type throws
      // ClassCastException before a binding exists.
      return new ItemBinderMedalV2ViewBinding((CardView) rootView, nodataView, recyclerView,
          viewbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
