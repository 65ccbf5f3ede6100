/*
 * Wraps the item_binder_sent_bless layout, a LinearLayout row with nine required children: text
 * views, a RoundImageView icon, a CircleImageView photo, an EllipsizeTextView message and two
 * RelativeLayout containers. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order and passes all of them to the constructor. Callers that already hold an inflated row
 * can call bind directly. A child that is missing, or whose class differs from its field type,
 * stops bind before any binding exists.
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
import com.fenlarel.wl.app.widgets.EllipsizeTextView;

/**
 * Only holds references. It never reads or changes the views, so filling in text and images is
 * left to whoever holds the binding.
 */
public final class ItemBinderSentBlessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionDateTextView;

  @NonNull
  public final TextView actionTypeTextView;

  @NonNull
  public final RelativeLayout cardBgView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final RoundImageView iconView;

  @NonNull
  public final EllipsizeTextView messageTextView;

  @NonNull
  public final CircleImageView sexPhotoView;

  @NonNull
  public final RelativeLayout subItemView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Assigns the views as given, with no checks. bind is the path that ensures each one was found
   * under the root.
   */
  public ItemBinderSentBlessBinding(@NonNull LinearLayout root,
      @NonNull TextView actionDateTextView, @NonNull TextView actionTypeTextView,
      @NonNull RelativeLayout cardBgView, @NonNull TextView deleteTextView,
      @NonNull RoundImageView iconView, @NonNull EllipsizeTextView messageTextView,
      @NonNull CircleImageView sexPhotoView, @NonNull RelativeLayout subItemView,
      @NonNull TextView userNameTextView) {
    this.root = root;
    this.actionDateTextView = actionDateTextView;
    this.actionTypeTextView = actionTypeTextView;
    this.cardBgView = cardBgView;
    this.deleteTextView = deleteTextView;
    this.iconView = iconView;
    this.messageTextView = messageTextView;
    this.sexPhotoView = sexPhotoView;
    this.subItemView = subItemView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBinderSentBlessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row comes back detached and without layout params from a list
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderSentBlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the LinearLayout root. parent still supplies
    // layout params, and it must be non-null when attachToParent is true because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_binder_sent_bless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderSentBlessBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing. For example, with
      // card_bg_view and message_text_view both absent, the block breaks at card_bg_view.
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

      id = R.id.card_bg_view;
      RelativeLayout cardBgView = ViewBindings.findChildViewById(rootView, id);
      if (cardBgView == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      // The lookup is generic, so the view under icon_view is returned as a RoundImageView. If the
      // layout puts another class there, a ClassCastException is thrown rather than the
      // missing-view message.
      RoundImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      // message_text_view is expected to be an EllipsizeTextView, and the same typed-lookup rule
      // as for icon_view applies.
      EllipsizeTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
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

      // The root itself must be a LinearLayout. A different root element fails this cast after all
      // nine children have been found.
      return new ItemBinderSentBlessBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardBgView, deleteTextView, iconView, messageTextView, sexPhotoView,
          subItemView, userNameTextView);
    }
    // Reached only through a break. id still holds the first id that was not found, and
    // getResourceName renders it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
