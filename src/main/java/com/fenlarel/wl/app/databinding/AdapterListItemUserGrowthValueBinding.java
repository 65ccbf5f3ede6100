/*
 * Binds the adapter_list_item_user_growth_value layout: a LinearLayout root plus a line view and
 * name and value texts. inflate creates the layout and hands it to bind. bind casts the root and
 * then finds the three children in order, throwing a NullPointerException that names the first id
 * it cannot find.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class AdapterListItemUserGrowthValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is rootView under a second name, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  public AdapterListItemUserGrowthValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View lineView, @NonNull TextView nameTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.container = container;
    this.lineView = lineView;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListItemUserGrowthValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemUserGrowthValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that it is the returned root; addView attaches it only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_list_item_user_growth_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemUserGrowthValueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order line_view, name_text_view, value_text_view. If only value_text_view
    // is missing, the first two succeed and id ends as R.id.value_text_view.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-id message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new AdapterListItemUserGrowthValueBinding((LinearLayout) rootView, container, lineView,
          nameTextView, valueTextView);
    }
    // Only a break reaches here, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
