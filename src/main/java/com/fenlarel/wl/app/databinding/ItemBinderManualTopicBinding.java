/*
 * Wraps the item_binder_manual_topic layout for one list row. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up nine child views by id and stores them, along
 * with the root LinearLayout, in final fields. Callers can inflate a fresh tree or call bind on a
 * tree that already exists. Either way the same constructor runs, so each field is set exactly
 * once. A missing child stops construction with a NullPointerException that names the absent id.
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

public final class ItemBinderManualTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionDateTextView;

  @NonNull
  public final TextView actionTypeTextView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final CircleImageView sexPhotoView;

  @NonNull
  public final RelativeLayout subItemView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Stores the views exactly as given, with no checks. Only bind makes sure that each one was
   * really found under the root.
   */
  public ItemBinderManualTopicBinding(@NonNull LinearLayout root,
      @NonNull TextView actionDateTextView, @NonNull TextView actionTypeTextView,
      @NonNull RelativeLayout cardView, @NonNull TextView deleteTextView,
      @NonNull ImageView iconView, @NonNull TextView messageTextView,
      @NonNull CircleImageView sexPhotoView, @NonNull RelativeLayout subItemView,
      @NonNull TextView userNameTextView) {
    this.root = root;
    this.actionDateTextView = actionDateTextView;
    this.actionTypeTextView = actionTypeTextView;
    this.cardView = cardView;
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
  public static ItemBinderManualTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderManualTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, while parent still supplies matching layout params. If attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_binder_manual_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderManualTopicBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, with card_view and icon_view both missing, the block breaks with id
      // still equal to R.id.card_view.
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

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with ClassCastException instead of the missing-view message.
      return new ItemBinderManualTopicBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardView, deleteTextView, iconView, messageTextView, sexPhotoView,
          subItemView, userNameTextView);
    }
    // Reached only through a break. getResourceName turns the stored int id into a name such as
    // package:id/card_view, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
