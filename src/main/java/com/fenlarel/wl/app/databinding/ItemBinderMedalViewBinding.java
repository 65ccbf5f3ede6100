/*
 * Binds the item_binder_medal_view layout: a CardView root with nodata_view, recycler_view and an
 * ItemViewbar under id viewbar. bind finds each child by id, stops at the first one that is
 * missing, and otherwise builds an immutable holder for the four views. inflate creates the tree,
 * attaches it to parent only if asked, and then calls bind. The ids match the V2 binding; only the
 * layout resource and the bar's type differ.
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

public final class ItemBinderMedalViewBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemViewbar viewbar;

  public ItemBinderMedalViewBinding(@NonNull CardView root, @NonNull LinearLayout nodataView,
      @NonNull RecyclerView recyclerView, @NonNull ItemViewbar viewbar) {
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
  public static ItemBinderMedalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderMedalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this step. Attaching happens separately below, and
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_binder_medal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderMedalViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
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

      // The view under viewbar must be an ItemViewbar in this layout. The generic lookup returns
      // it typed as such, so a different class there fails with ClassCastException.
      id = R.id.viewbar;
      ItemViewbar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      return new ItemBinderMedalViewBinding((CardView) rootView, nodataView, recyclerView, viewbar);
    }
    // id holds the first id that was not found. For example, if recycler_view is missing, the
    // message ends with id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
