/*
 * Wraps an inflated item_binder_article_publish layout and keeps direct references to its nine
 * named child views, so callers use final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and then hand it to bind. bind is the one place where lookups
 * happen and where the binding object is created, and it can also be called on a view inflated
 * elsewhere. A binding is returned only when every child is found; otherwise bind throws. As a
 * result, every field is non-null for the life of the object. The root is typed as a LinearLayout,
 * so the layout's top element must be one.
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

public final class ItemBinderArticlePublishBinding implements ViewBinding {
  /**
   * Top of the layout and the value returned by getRoot; it is the same view that was passed to
   * bind.
   */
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

  public ItemBinderArticlePublishBinding(@NonNull LinearLayout rootView,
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
  public static ItemBinderArticlePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderArticlePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent, if given, still supplies the layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_binder_article_publish, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderArticlePublishBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id holding the
    // first missing view. Lookups run in this order, so if both card_view and icon_view are
    // absent, only card_view is named.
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

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemBinderArticlePublishBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardView, deleteTextView, iconView, messageTextView, sexPhotoView,
          subItemView, userNameTextView);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
