/*
 * Binds the item_binder_activity_two_management layout, a LinearLayout root with nine required
 * child views, to public fields. inflate inflates the layout and gives its root to bind. bind
 * finds each child by ID in a fixed order and throws a NullPointerException naming the first
 * absent one; otherwise it passes all nine positionally to the constructor. Several IDs, such as
 * action_date_text_view and sex_photo_view, are the same constants
 * ItemBinderActivityManagementBinding uses. Because the search stays inside rootView, each binding
 * finds the views of its own layout.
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

public final class ItemBinderActivityTwoManagementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
   * Five parameters are TextView, so argument order is checked only by position; bind's call must
   * match it.
   */
  public ItemBinderActivityTwoManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDateTextView, @NonNull TextView actionTypeTextView,
      @NonNull RelativeLayout cardView, @NonNull TextView deleteTextView,
      @NonNull ImageView iconView, @NonNull TextView messageTextView,
      @NonNull CircleImageView sexPhotoView, @NonNull RelativeLayout subItemView,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static ItemBinderActivityTwoManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderActivityTwoManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only afterwards, so bind always sees the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_binder_activity_two_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderActivityTwoManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if sub_item_view is absent, seven lookups succeed, id becomes R.id.sub_item_view,
    // the break skips user_name_text_view, and the message names sub_item_view. A view present
    // under an ID but of another class fails with ClassCastException instead.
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

      // All nine views are non-null here; the cast requires the root to be a LinearLayout.
      return new ItemBinderActivityTwoManagementBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardView, deleteTextView, iconView, messageTextView, sexPhotoView,
          subItemView, userNameTextView);
    }
    // Resolves the last ID tried into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
