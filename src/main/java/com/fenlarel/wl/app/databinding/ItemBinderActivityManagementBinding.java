/*
 * Binds the item_binder_activity_management layout, a LinearLayout root with sixteen required
 * child views, to public fields. The children are eleven TextViews, two IconFontTextViews, an
 * ImageView, a CircleImageView and a RelativeLayout. inflate inflates the layout and hands its
 * root to bind. bind searches rootView for each child by ID, in alphabetical order of the ID
 * names, and stops at the first one missing, reporting its resource name in a
 * NullPointerException. Only when all sixteen are found does it pass them positionally to the
 * constructor, which just stores them. The layout's IDs and view types, and the constructor's
 * parameter order, must stay in step with bind.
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
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

public final class ItemBinderActivityManagementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are final and set once by the constructor; bind guarantees each is non-null before
   * construction.
   */
  @NonNull
  public final TextView actionDateTextView;

  @NonNull
  public final TextView actionTypeTextView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final IconFontTextView dateTimeIcon;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView endAddressText;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final CircleImageView sexPhotoView;

  @NonNull
  public final TextView startAddressText;

  @NonNull
  public final IconFontTextView userIcon;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Eleven parameters share the TextView type, so the compiler cannot catch a swapped argument;
   * bind's call must list views in exactly this order.
   */
  public ItemBinderActivityManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDateTextView, @NonNull TextView actionTypeTextView,
      @NonNull RelativeLayout cardView, @NonNull IconFontTextView dateTimeIcon,
      @NonNull TextView dateTimeText, @NonNull TextView endAddressText,
      @NonNull ImageView finishedIcon, @NonNull TextView identityText,
      @NonNull TextView messageTextView, @NonNull TextView moneyText, @NonNull TextView orderText,
      @NonNull TextView seatText, @NonNull CircleImageView sexPhotoView,
      @NonNull TextView startAddressText, @NonNull IconFontTextView userIcon,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.actionDateTextView = actionDateTextView;
    this.actionTypeTextView = actionTypeTextView;
    this.cardView = cardView;
    this.dateTimeIcon = dateTimeIcon;
    this.dateTimeText = dateTimeText;
    this.endAddressText = endAddressText;
    this.finishedIcon = finishedIcon;
    this.identityText = identityText;
    this.messageTextView = messageTextView;
    this.moneyText = moneyText;
    this.orderText = orderText;
    this.seatText = seatText;
    this.sexPhotoView = sexPhotoView;
    this.startAddressText = startAddressText;
    this.userIcon = userIcon;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderActivityManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it starts detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderActivityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added right away and
    // parent must be non-null, otherwise addView throws.
    View root = inflater.inflate(R.layout.item_binder_activity_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderActivityManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each assignment also casts to the declared type, so a view under the right ID but of another
    // class throws ClassCastException rather than breaking out. Example: if card_view is missing,
    // the first two lookups succeed, id becomes R.id.card_view, the break skips the remaining
    // thirteen, and the message names card_view.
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

      id = R.id.date_time_icon;
      IconFontTextView dateTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeIcon == null) {
        break missingId;
      }

      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.end_address_text;
      TextView endAddressText = ViewBindings.findChildViewById(rootView, id);
      if (endAddressText == null) {
        break missingId;
      }

      id = R.id.finished_icon;
      ImageView finishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishedIcon == null) {
        break missingId;
      }

      id = R.id.identity_text;
      TextView identityText = ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.order_text;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.seat_text;
      TextView seatText = ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = R.id.sex_photo_view;
      CircleImageView sexPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (sexPhotoView == null) {
        break missingId;
      }

      id = R.id.start_address_text;
      TextView startAddressText = ViewBindings.findChildViewById(rootView, id);
      if (startAddressText == null) {
        break missingId;
      }

      // userIcon and dateTimeIcon are IconFontTextView rather than plain TextView, so their IDs
      // must point at that class in the layout.
      id = R.id.user_icon;
      IconFontTextView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Last lookup; adding a view means adding a lookup here, a constructor parameter and a
      // field.
      id = R.id.user_name_text_view;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups returned non-null; arguments follow the
      // constructor's parameter order.
      return new ItemBinderActivityManagementBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardView, dateTimeIcon, dateTimeText, endAddressText, finishedIcon,
          identityText, messageTextView, moneyText, orderText, seatText, sexPhotoView,
          startAddressText, userIcon, userNameTextView);
    }
    // id still holds the failed lookup's ID here, since nothing reassigns it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
