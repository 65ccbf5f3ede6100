/*
 * Binds the adapter_list_item_user_ranking layout, a LinearLayout root holding name and value
 * texts. inflate creates the layout and delegates to bind. bind casts the root and looks up the
 * two texts in order, throwing a NullPointerException with the first missing id's resource name.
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

public final class AdapterListItemUserRankingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  public AdapterListItemUserRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView nameTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.container = container;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListItemUserRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemUserRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it is what gets returned. addView attaches it only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_list_item_user_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemUserRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before the lookups, so a wrong root type throws ClassCastException and
      // never produces the missing-id message.
      LinearLayout container = (LinearLayout) rootView;

      // If name_text_view is missing, the block exits here with id set to it, and value_text_view
      // is never searched.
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

      return new AdapterListItemUserRankingBinding((LinearLayout) rootView, container, nameTextView,
          valueTextView);
    }
    // id holds the failed lookup; its resource name forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
