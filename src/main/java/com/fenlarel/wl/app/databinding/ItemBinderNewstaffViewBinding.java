/*
 * Binds the item_binder_newstaff_view layout: a CardView root containing a DataChainView,
 * nodata_view (a LinearLayout) and an ItemViewbar. inflate creates the tree, adds it to parent
 * when attachToParent is true, and hands the root to bind. bind checks the three children in a
 * fixed order and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first missing id.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.modules.personal.widget.ItemViewbar;
import com.fenlarel.wl.app.widgets.DataChainView;

public final class ItemBinderNewstaffViewBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final DataChainView dataChainView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final ItemViewbar viewbar;

  public ItemBinderNewstaffViewBinding(@NonNull CardView root,
      @NonNull DataChainView dataChainView, @NonNull LinearLayout nodataView,
      @NonNull ItemViewbar viewbar) {
    this.root = root;
    this.dataChainView = dataChainView;
    this.nodataView = nodataView;
    this.viewbar = viewbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBinderNewstaffViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderNewstaffViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the CardView root, not parent. Attaching
    // is done by hand below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_binder_newstaff_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderNewstaffViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // data_chain_view is checked first, then nodata_view, then viewbar. The first null in that
      // order ends the block and decides which name appears in the exception.
      id = R.id.data_chain_view;
      DataChainView dataChainView = ViewBindings.findChildViewById(rootView, id);
      if (dataChainView == null) {
        break missingId;
      }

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

      // The root must be a CardView for this cast to succeed. Any other root type raises
      // ClassCastException instead of the missing-view error.
      return new ItemBinderNewstaffViewBinding((CardView) rootView, dataChainView, nodataView,
          viewbar);
    }
    // getResourceName converts the numeric id left by the break into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
