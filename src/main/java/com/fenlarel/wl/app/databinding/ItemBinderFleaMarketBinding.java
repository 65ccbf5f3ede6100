/*
 * Binds the item_binder_flea_market layout, a LinearLayout root with twelve required children:
 * seven TextViews, an ImageView, a CircleImageView, two RelativeLayouts and a LinearLayout. Both
 * inflate overloads end in bind. bind resolves the children one by one in alphabetical ID order
 * and constructs the holder only when all twelve exist. Every view is exposed as a public final
 * field, so the holder never changes once built.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.wl.app.R;

public final class ItemBinderFleaMarketBinding implements ViewBinding {
  /**
   * The layout root; bind casts the incoming view to LinearLayout, so the layout's root must be of
   * that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionDateTextView;

  @NonNull
  public final TextView actionTypeTextView;

  /**
   * Typed RelativeLayout, which is the class bind expects to find under card_view.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView originalPriceTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout priceView;

  /**
   * findChildViewById returns a generic type that is cast to CircleImageView on assignment in
   * bind, so a view of another class under sex_photo_view throws ClassCastException.
   */
  @NonNull
  public final CircleImageView sexPhotoView;

  @NonNull
  public final RelativeLayout subItemView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Stores the views as given, without checks; only the path through bind guarantees they are all
   * non-null.
   */
  public ItemBinderFleaMarketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDateTextView, @NonNull TextView actionTypeTextView,
      @NonNull RelativeLayout cardView, @NonNull TextView deleteTextView,
      @NonNull ImageView iconView, @NonNull TextView messageTextView,
      @NonNull TextView originalPriceTextView, @NonNull TextView priceTextView,
      @NonNull LinearLayout priceView, @NonNull CircleImageView sexPhotoView,
      @NonNull RelativeLayout subItemView, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.actionDateTextView = actionDateTextView;
    this.actionTypeTextView = actionTypeTextView;
    this.cardView = cardView;
    this.deleteTextView = deleteTextView;
    this.iconView = iconView;
    this.messageTextView = messageTextView;
    this.originalPriceTextView = originalPriceTextView;
    this.priceTextView = priceTextView;
    this.priceView = priceView;
    this.sexPhotoView = sexPhotoView;
    this.subItemView = subItemView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderFleaMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root rather than
    // the parent; the manual addView keeps that return value the same in both cases.
    View root = inflater.inflate(R.layout.item_binder_flea_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderFleaMarketBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried. For
    // example, if only price_view is missing, the first eight lookups succeed, id equals
    // R.id.price_view at the break, and the message names price_view.
    missingId: {
      id = R.id.action_date_text_view;
      TextView actionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionDateTextView == null) {
        break missingId;
      }

      id = R.id.action_type_text_view;
      TextView actionTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTypeTextView == null) {
        break missingId;
      }

      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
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

      id = R.id.sub_item_view;
      RelativeLayout subItemView = ViewBindings.findChildViewById(rootView, id);
      if (subItemView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; casting rootView is the last check
      // made.
      return new ItemBinderFleaMarketBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardView, deleteTextView, iconView, messageTextView,
          originalPriceTextView, priceTextView, priceView, sexPhotoView, subItemView,
          userNameTextView);
    }
    // Reached only by a break, so id is the missing view's ID; the error is a NullPointerException
    // with the resource name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
