/*
 * Binds the item_binder_greeting_card_v2_view layout: a CardView root with an empty-state
 * LinearLayout, a RecyclerView and an ItemViewV2Bar. It has the same shape as the greeting card
 * binding without V2, but inflates a different layout and uses a different bar class. inflate
 * delegates to bind, which requires all three children and otherwise throws a NullPointerException
 * naming the first missing ID.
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

public final class ItemBinderGreetingCardV2ViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Must be an ItemViewV2Bar, because the generic lookup in bind casts to this class on
   * assignment.
   */
  @NonNull
  public final ItemViewV2Bar viewbar;

  public ItemBinderGreetingCardV2ViewBinding(@NonNull CardView rootView,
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
  public static ItemBinderGreetingCardV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderGreetingCardV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_binder_greeting_card_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderGreetingCardV2ViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run nodata_view, recycler_view, then viewbar, and id tracks the current one so the
    // break reports it.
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

      return new ItemBinderGreetingCardV2ViewBinding((CardView) rootView, nodataView, recyclerView,
          viewbar);
    }
    // getResourceName makes the message readable by turning the int ID into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
