/*
 * Exposes the nine named views of the item_binder_cdp_survey layout as final fields of one binding
 * object. The layout has a LinearLayout root with text fields, an icon, a CircleImageView and two
 * RelativeLayout containers. Inflation and binding are split: the inflate overloads only create
 * the tree and optionally attach it, and bind walks the ids in a fixed order, creating the object
 * once all are found. Because the object is built only after every lookup succeeds, callers never
 * see a null field. A malformed layout fails in bind with the missing id's resource name.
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

public final class ItemBinderCdpSurveyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionDateTextView;

  @NonNull
  public final TextView actionTypeTextView;

  /**
   * Typed RelativeLayout and looked up by card_view, so that layout element must be a
   * RelativeLayout or a subclass of it.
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
  public final CircleImageView sexPhotoView;

  /**
   * Also a RelativeLayout, found by sub_item_view; it and cardView are separate views with
   * separate ids.
   */
  @NonNull
  public final RelativeLayout subItemView;

  @NonNull
  public final TextView userNameTextView;

  public ItemBinderCdpSurveyBinding(@NonNull LinearLayout rootView,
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
  public static ItemBinderCdpSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderCdpSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent's
    // type while still returning the item's own root view.
    View root = inflater.inflate(R.layout.item_binder_cdp_survey, parent, false);
    // Attaching happens after inflation and before bind. A null parent with attachToParent true
    // therefore throws here, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderCdpSurveyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // Every lookup that returns null jumps past the return to the throw. For example, if
    // message_text_view is missing, the five earlier lookups succeed, id is left as
    // message_text_view, and the last three lookups are skipped.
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

      return new ItemBinderCdpSurveyBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardView, deleteTextView, iconView, messageTextView, sexPhotoView,
          subItemView, userNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
