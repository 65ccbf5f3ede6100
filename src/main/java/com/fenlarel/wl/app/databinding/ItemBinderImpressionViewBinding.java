/*
 * Binds the item_binder_impression_view layout: a CardView root with two TextViews, two
 * LinearLayouts, a TagFlowLayout from the kits flow widgets and an ItemViewbar held as toolbar.
 * The inflate overloads build the view tree and pass its root to bind. bind fetches all six
 * children by ID and fails fast with a NullPointerException naming the first one that is absent.
 * Every field is final, so a built binding keeps the same view references.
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

import com.fenlarel.kits.widgets.flow.TagFlowLayout;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.modules.personal.widget.ItemViewbar;

public final class ItemBinderImpressionViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView addDataView;

  @NonNull
  public final TextView addView;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final LinearLayout nodataView;

  @NonNull
  public final TagFlowLayout tagView;

  /**
   * Typed ItemViewbar, the same bar class the greeting card binding without V2 uses under viewbar.
   */
  @NonNull
  public final ItemViewbar toolbar;

  /**
   * Assigns the views without validation; only bind checks that they exist.
   */
  public ItemBinderImpressionViewBinding(@NonNull CardView rootView,
      @NonNull TextView addDataView, @NonNull TextView addView, @NonNull LinearLayout dataView,
      @NonNull LinearLayout nodataView, @NonNull TagFlowLayout tagView,
      @NonNull ItemViewbar toolbar) {
    this.rootView = rootView;
    this.addDataView = addDataView;
    this.addView = addView;
    this.dataView = dataView;
    this.nodataView = nodataView;
    this.tagView = tagView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderImpressionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderImpressionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that this call returns it; attachToParent set to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_binder_impression_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderImpressionViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: if both tag_view and toolbar are missing, the
    // break at tag_view fires first, and the message names tag_view only.
    missingId: {
      id = R.id.add_data_view;
      TextView addDataView = ViewBindings.findChildViewById(rootView, id);
      if (addDataView == null) {
        break missingId;
      }

      id = R.id.add_view;
      TextView addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.data_view;
      LinearLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.nodata_view;
      LinearLayout nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagFlowLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ItemViewbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CardView only after all six lookups, so a missing child is reported
      // before a wrong root type.
      return new ItemBinderImpressionViewBinding((CardView) rootView, addDataView, addView,
          dataView, nodataView, tagView, toolbar);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
