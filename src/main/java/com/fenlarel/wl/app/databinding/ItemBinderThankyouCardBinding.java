/*
 * Wraps an inflated thank-you card item layout and gives typed access to its eleven child views
 * and its root LinearLayout, so callers read fields instead of looking views up again. Both
 * inflate overloads build the view tree from R.layout.item_binder_thankyou_card and pass it to
 * bind. bind finds every child by resource ID in a fixed order and builds the binding only when
 * all of them are found. When a lookup fails, bind stops at the first missing ID and throws with
 * that ID's resource name, so bind never returns a binding with a null field.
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
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.widgets.EllipsizeTextView;

/**
 * Instances are immutable, since every field is final and set once in the constructor. The
 * constructor does not check its arguments for null, so bind is the path that ensures every view
 * is present.
 */
public final class ItemBinderThankyouCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionDateTextView;

  @NonNull
  public final TextView actionTypeTextView;

  @NonNull
  public final RelativeLayout cardBgView;

  @NonNull
  public final IconFontTextView cardFontView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final RoundImageView iconView;

  @NonNull
  public final RoundImageView iconView2;

  @NonNull
  public final EllipsizeTextView messageTextView;

  @NonNull
  public final CircleImageView sexPhotoView;

  @NonNull
  public final RelativeLayout subItemView;

  @NonNull
  public final TextView userNameTextView;

  public ItemBinderThankyouCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDateTextView, @NonNull TextView actionTypeTextView,
      @NonNull RelativeLayout cardBgView, @NonNull IconFontTextView cardFontView,
      @NonNull TextView deleteTextView, @NonNull RoundImageView iconView,
      @NonNull RoundImageView iconView2, @NonNull EllipsizeTextView messageTextView,
      @NonNull CircleImageView sexPhotoView, @NonNull RelativeLayout subItemView,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.actionDateTextView = actionDateTextView;
    this.actionTypeTextView = actionTypeTextView;
    this.cardBgView = cardBgView;
    this.cardFontView = cardFontView;
    this.deleteTextView = deleteTextView;
    this.iconView = iconView;
    this.iconView2 = iconView2;
    this.messageTextView = messageTextView;
    this.sexPhotoView = sexPhotoView;
    this.subItemView = subItemView;
    this.userNameTextView = userNameTextView;
  }

  /**
   * Returns the same LinearLayout passed to the constructor as rootView, which is the top of the
   * inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container. This is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static ItemBinderThankyouCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and the root is added by hand only when
   * attachToParent is true. Passing parent still lets the inflater build layout params for the
   * root. When attachToParent is true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemBinderThankyouCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_binder_thankyou_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup leaves the labeled block through break, which skips the return. id is
   * assigned before each lookup, so after a break it still holds the ID that was not found. The
   * lookup order decides which ID is reported: if both card_bg_view and icon_view are absent, the
   * message names card_bg_view.
   */
  @NonNull
  public static ItemBinderThankyouCardBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.card_bg_view;
      RelativeLayout cardBgView = ViewBindings.findChildViewById(rootView, id);
      if (cardBgView == null) {
        break missingId;
      }

      id = R.id.card_font_view;
      IconFontTextView cardFontView = ViewBindings.findChildViewById(rootView, id);
      if (cardFontView == null) {
        break missingId;
      }

      id = R.id.delete_text_view;
      TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTextView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      RoundImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.icon_view2;
      RoundImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.message_text_view;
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

      // Reached only when all eleven lookups returned views. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemBinderThankyouCardBinding((LinearLayout) rootView, actionDateTextView,
          actionTypeTextView, cardBgView, cardFontView, deleteTextView, iconView, iconView2,
          messageTextView, sexPhotoView, subItemView, userNameTextView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
