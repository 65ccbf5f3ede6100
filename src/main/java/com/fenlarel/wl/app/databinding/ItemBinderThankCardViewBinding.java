/*
 * Binds the item_binder_thank_card_view layout: a CardView root with a RetainDataChainView, a
 * TextView under give_view, an included view under layout_give, nodata_view and an ItemViewbar.
 * bind finds the children in a fixed order and hands the layout_give view to
 * MyCardTailViewBinding.bind, storing the nested binding rather than the raw view. inflate creates
 * the tree, attaches it when asked, and always ends in bind. A missing child found by this class's
 * own lookups ends in a NullPointerException that names it.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.modules.personal.widget.ItemViewbar;
import com.fenlarel.wl.app.modules.personal.widget.RetainDataChainView;

public final class ItemBinderThankCardViewBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final RetainDataChainView dataChainView;

  @NonNull
  public final TextView giveTextView;

  /**
   * Holds the nested binding for the layout_give view, not the View itself. Views inside that part
   * are reached through this object.
   */
  @NonNull
  public final MyCardTailViewBinding layoutGive;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final ItemViewbar viewbar;

  public ItemBinderThankCardViewBinding(@NonNull CardView root,
      @NonNull RetainDataChainView dataChainView, @NonNull TextView giveTextView,
      @NonNull MyCardTailViewBinding layoutGive, @NonNull LinearLayout nodataView,
      @NonNull ItemViewbar viewbar) {
    this.root = root;
    this.dataChainView = dataChainView;
    this.giveTextView = giveTextView;
    this.layoutGive = layoutGive;
    this.nodataView = nodataView;
    this.viewbar = viewbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBinderThankCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderThankCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the CardView, because inflate is told not to attach. When
    // attachToParent is true, parent must be non-null so it can take the root through addView.
    View root = inflater.inflate(R.layout.item_binder_thank_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderThankCardViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run data_chain_view, give_view, layout_give, nodata_view, viewbar. The first null
      // breaks out, and that id is the one named.
      id = R.id.data_chain_view;
      RetainDataChainView dataChainView = ViewBindings.findChildViewById(rootView, id);
      if (dataChainView == null) {
        break missingId;
      }

      // giveTextView is backed by the id give_view, so the field and id names differ.
      id = R.id.give_view;
      TextView giveTextView = ViewBindings.findChildViewById(rootView, id);
      if (giveTextView == null) {
        break missingId;
      }

      // layout_give is first checked for presence like the other children. Only a non-null view is
      // passed on to the nested bind.
      id = R.id.layout_give;
      View layoutGive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGive == null) {
        break missingId;
      }
      // The nested bind runs before nodata_view and viewbar are checked. Any exception it throws
      // leaves bind directly and does not produce the message built below.
      MyCardTailViewBinding binding_layoutGive = MyCardTailViewBinding.bind(layoutGive);

      id = R.id.nodata_view;
      LinearLayout nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }

      id = R.id.viewbar;
      ItemViewbar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      // The root cast needs a CardView at the top of the layout. Otherwise ClassCastException is
      // thrown after every child has already been found.
      return new ItemBinderThankCardViewBinding((CardView) rootView, dataChainView, giveTextView,
          binding_layoutGive, nodataView, viewbar);
    }
    // id still holds the first id that was not found. getResourceName turns it into a
    // package:id/entry name, such as one ending in id/viewbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
