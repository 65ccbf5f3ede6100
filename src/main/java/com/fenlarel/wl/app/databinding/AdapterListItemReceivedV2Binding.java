/*
 * Binds the adapter_list_item_received_v2 layout to typed final fields, so callers reach its nine
 * child views without their own lookups. Both inflate overloads create the layout and hand its
 * root to bind. bind finds each child by id in a fixed order and builds the binding only when
 * every child is present. If a child is missing, it throws and names the first missing id. getRoot
 * returns the same RelativeLayout that bind was given.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AdapterListItemReceivedV2Binding implements ViewBinding {
  /**
   * The layout root. It is cast only in the final constructor call, so a missing child is reported
   * before a root of the wrong type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardBgView;

  @NonNull
  public final IconFontTextView cardFontView;

  @NonNull
  public final RoundImageView cardImgView;

  @NonNull
  public final CircleImageView headView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subMessageView;

  @NonNull
  public final RelativeLayout userInfoView;

  public AdapterListItemReceivedV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardBgView, @NonNull IconFontTextView cardFontView,
      @NonNull RoundImageView cardImgView, @NonNull CircleImageView headView,
      @NonNull View lineView, @NonNull TextView messageView, @NonNull TextView nameView,
      @NonNull TextView subMessageView, @NonNull RelativeLayout userInfoView) {
    this.rootView = rootView;
    this.cardBgView = cardBgView;
    this.cardFontView = cardFontView;
    this.cardImgView = cardImgView;
    this.headView = headView;
    this.lineView = lineView;
    this.messageView = messageView;
    this.nameView = nameView;
    this.subMessageView = subMessageView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached, and the root's layout_* attributes have no parent to be
   * read against.
   */
  @NonNull
  public static AdapterListItemReceivedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemReceivedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, and it returns the item's own
    // root rather than parent. The addView below then attaches it when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_list_item_received_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemReceivedV2Binding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Each miss breaks out of the labeled block and skips the remaining lookups. For example, if
      // card_bg_view and card_font_view are found but card_img_view is not, id is
      // R.id.card_img_view at the exit, and the message ends with that id's resource name.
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

      id = R.id.card_img_view;
      RoundImageView cardImgView = ViewBindings.findChildViewById(rootView, id);
      if (cardImgView == null) {
        break missingId;
      }

      id = R.id.head_view;
      CircleImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sub_message_view;
      TextView subMessageView = ViewBindings.findChildViewById(rootView, id);
      if (subMessageView == null) {
        break missingId;
      }

      id = R.id.user_info_view;
      RelativeLayout userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, which is what keeps every @NonNull field
      // non-null.
      return new AdapterListItemReceivedV2Binding((RelativeLayout) rootView, cardBgView,
          cardFontView, cardImgView, headView, lineView, messageView, nameView, subMessageView,
          userInfoView);
    }
    // Only reachable through a break; getResourceName turns the missing numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
