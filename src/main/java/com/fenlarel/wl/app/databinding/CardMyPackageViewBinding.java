/*
 * Binds the card_my_package_view layout, a CardView root holding an icon, a more icon and a title
 * text. inflate creates the layout and delegates to bind. bind finds the three children by their
 * _id-suffixed ids in order, throwing a NullPointerException naming the first missing one. The
 * fields drop that suffix.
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

public final class CardMyPackageViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final IconFontTextView iconView;

  @NonNull
  public final IconFontTextView moreView;

  @NonNull
  public final TextView titleView;

  public CardMyPackageViewBinding(@NonNull CardView rootView, @NonNull IconFontTextView iconView,
      @NonNull IconFontTextView moreView, @NonNull TextView titleView) {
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
  public static CardMyPackageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyPackageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added explicitly only when attachToParent is true. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.card_my_package_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyPackageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order icon_view_id, more_view_id, title_view_id. If more_view_id is
      // absent, id holds it at the break and title_view_id is never searched.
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

      // The CardView cast happens only here, after every lookup succeeded, so a missing view is
      // reported before a wrong root type throws ClassCastException.
      return new CardMyPackageViewBinding((CardView) rootView, iconView, moreView, titleView);
    }
    // Only a break reaches this line, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
