/*
 * Binds the item_binder_thank_card_v2 layout: a CardView root holding a RetainDataChainView, a
 * TextView under id give_view, nodata_view (a LinearLayout) and an ItemViewV2Bar. inflate builds
 * the tree, optionally attaches it to parent, and then calls bind. bind checks the four children
 * in order and returns a binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id. Every field is final and non-null once
 * construction succeeds.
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
import com.fenlarel.wl.app.modules.personal.widget.ItemViewV2Bar;
import com.fenlarel.wl.app.modules.personal.widget.RetainDataChainView;

public final class ItemBinderThankCardV2Binding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final RetainDataChainView dataChainView;

  @NonNull
  public final TextView giveTextView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final ItemViewV2Bar viewbar;

  public ItemBinderThankCardV2Binding(@NonNull CardView root,
      @NonNull RetainDataChainView dataChainView, @NonNull TextView giveTextView,
      @NonNull LinearLayout nodataView, @NonNull ItemViewV2Bar viewbar) {
    this.root = root;
    this.dataChainView = dataChainView;
    this.giveTextView = giveTextView;
    this.nodataView = nodataView;
    this.viewbar = viewbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBinderThankCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderThankCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root. parent must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_binder_thank_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderThankCardV2Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order is data_chain_view, give_view, nodata_view, viewbar. If, say, nodata_view and
      // viewbar are both missing, the exception names nodata_view.
      id = R.id.data_chain_view;
      RetainDataChainView dataChainView = ViewBindings.findChildViewById(rootView, id);
      if (dataChainView == null) {
        break missingId;
      }

      // The field giveTextView is filled from the id give_view. The names differ, so search by the
      // id when editing the layout.
      id = R.id.give_view;
      TextView giveTextView = ViewBindings.findChildViewById(rootView, id);
      if (giveTextView == null) {
        break missingId;
      }

      id = R.id.nodata_view;
      LinearLayout nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }

      id = R.id.viewbar;
      ItemViewV2Bar viewbar = ViewBindings.findChildViewById(rootView, id);
      if (viewbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView. Any other root type raises
      // ClassCastException instead.
      return new ItemBinderThankCardV2Binding((CardView) rootView, dataChainView, giveTextView,
          nodataView, viewbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
