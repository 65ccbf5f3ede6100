/*
 * Binds the item_binder_greeting_card_view layout, a CardView root holding an empty-state
 * LinearLayout, a RecyclerView and an ItemViewbar. Both inflate overloads end in bind. bind
 * fetches the three children by ID, in that order, and constructs the holder only when none is
 * missing.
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

public final class ItemBinderGreetingCardViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed ItemViewbar, not the ItemViewV2Bar of the V2 binding, so a layout that puts the other
   * bar class under viewbar fails with ClassCastException in bind.
   */
  @NonNull
  public final ItemViewbar viewbar;

  public ItemBinderGreetingCardViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout nodataView, @NonNull RecyclerView recyclerView,
      @NonNull ItemViewbar viewbar) {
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
  public static ItemBinderGreetingCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderGreetingCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching, when asked for,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_binder_greeting_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderGreetingCardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if for example recycler_view is absent, the break leaves id
    // at R.id.recycler_view and the message names it.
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

      return new ItemBinderGreetingCardViewBinding((CardView) rootView, nodataView, recyclerView,
          viewbar);
    }
    // Reached only by a break; the exception carries the resource name rather than the bare int
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
