/*
 * Binds item_binder_card_package_view, a CardView holding two IconFontTextView children and a
 * TextView title. Callers either inflate or bind an existing view. bind resolves the ids
 * icon_view_id, more_view_id and title_view_id, and the field names drop the _id suffix that those
 * layout ids carry. Any missing id ends in a NullPointerException naming that id, never in a
 * partly filled binding.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

public final class ItemBinderCardPackageViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final IconFontTextView iconView;

  /**
   * Found by the id more_view_id; it must be an IconFontTextView, the same type as iconView.
   */
  @NonNull
  public final IconFontTextView moreView;

  @NonNull
  public final TextView titleView;

  public ItemBinderCardPackageViewBinding(@NonNull CardView rootView,
      @NonNull IconFontTextView iconView, @NonNull IconFontTextView moreView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.moreView = moreView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderCardPackageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderCardPackageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView itself. bind needs that view, because
    // it casts the returned root to CardView.
    View root = inflater.inflate(R.layout.item_binder_card_package_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderCardPackageViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.icon_view_id;
      IconFontTextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.more_view_id;
      IconFontTextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.title_view_id;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemBinderCardPackageViewBinding((CardView) rootView, iconView, moreView,
          titleView);
    }
    // id still holds the last id tried, and that is the one that failed, because every successful
    // lookup is followed by the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
