/*
 * Holds typed references to the root LinearLayout and the eleven required child views of the
 * footprint list-item layout, so list code can fill them without repeated lookups. inflate builds
 * the tree from R.layout.adapter_list_item_footprint, optionally adds it to a parent, then passes
 * it to bind. bind finds each child by id and either returns a fully populated binding or throws.
 * Every field is final and set once in the constructor, so an instance keeps pointing at the views
 * it was built with.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.kits.widgets.imageview.RoundImageView;
import com.fenlarel.wl.app.R;

/**
 * 足迹
 */
public final class AdapterListItemFootprintBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind fills it by casting the view it
   * receives, so the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionDateView;

  @NonNull
  public final TextView actionTitleView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final RoundImageView iconView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView originalPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final CircleImageView sexPhotoView;

  @NonNull
  public final TextView userNameView;

  /**
   * Stores each argument as given, with no lookup or null check; the non-null promise on the
   * fields rests on bind, which calls this only after every child has been found.
   */
  public AdapterListItemFootprintBinding(@NonNull LinearLayout root,
      @NonNull TextView actionDateView, @NonNull TextView actionTitleView,
      @NonNull RelativeLayout cardView, @NonNull TextView dateView,
      @NonNull RoundImageView iconView, @NonNull TextView messageView,
      @NonNull TextView originalPriceTextView, @NonNull TextView priceTextView,
      @NonNull LinearLayout priceView, @NonNull CircleImageView sexPhotoView,
      @NonNull TextView userNameView) {
    this.root = root;
    this.actionDateView = actionDateView;
    this.actionTitleView = actionTitleView;
    this.cardView = cardView;
    this.dateView = dateView;
    this.iconView = iconView;
    this.messageView = messageView;
    this.originalPriceTextView = originalPriceTextView;
    this.priceTextView = priceTextView;
    this.priceView = priceView;
    this.sexPhotoView = sexPhotoView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterListItemFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root layout_ attributes are not turned into LayoutParams, so
    // the caller must set them or add the view where defaults are supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent build LayoutParams from the
    // root's attributes without adding the view yet, so the later addView keeps those params.
    View root = inflater.inflate(R.layout.adapter_list_item_footprint, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemFootprintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, and the first null breaks out with id still
    // holding the failed id, so only the first missing view is reported.
    missingId: {
      id = R.id.action_date_view;
      TextView actionDateView = ViewBindings.findChildViewById(rootView, id);
      if (actionDateView == null) {
        break missingId;
      }

      id = R.id.action_title_view;
      TextView actionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleView == null) {
        break missingId;
      }

      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      RoundImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.original_price_text_view;
      TextView originalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.price_view;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.sex_photo_view;
      CircleImageView sexPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (sexPhotoView == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      return new AdapterListItemFootprintBinding((LinearLayout) rootView, actionDateView,
          actionTitleView, cardView, dateView, iconView, messageView, originalPriceTextView,
          priceTextView, priceView, sexPhotoView, userNameView);
    }
    // Example: if date_view is absent, the three earlier lookups pass, id is R.id.date_view at the
    // break, and the message ends with its package-qualified name, ending in id/date_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
