/*
 * Holds typed references to the root RelativeLayout and the twenty-one required child views of the
 * received list-item layout, among them card, comment, like and user-info sections and a
 * DynamicCommentDataChainView. inflate builds the tree from R.layout.adapter_list_item_received,
 * optionally adds it to a parent, and passes it to bind. bind looks up every child by id in
 * alphabetical order and either returns a fully populated binding or throws, naming the first id
 * it could not find. Every field is final and set once in the constructor, so list code can reuse
 * the references for the life of the item view.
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
import com.fenlarel.wl.app.modules.personal.view.DynamicCommentDataChainView;
import com.fenlarel.wl.app.widgets.DrawableAppTextView;

/**
 * 收到的
 */
public final class AdapterListItemReceivedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * A DrawableAppTextView; bind requires the view with all_more_comment_view to be of this class
   * or a subclass.
   */
  @NonNull
  public final DrawableAppTextView allMoreCommentView;

  @NonNull
  public final RelativeLayout cardBgView;

  @NonNull
  public final IconFontTextView cardFontView;

  @NonNull
  public final RoundImageView cardIconView;

  /**
   * Found through its own id card_icon_view2, separate from card_icon_view, so both image views
   * must exist in the layout.
   */
  @NonNull
  public final RoundImageView cardIconView2;

  @NonNull
  public final TextView cardMessageView;

  @NonNull
  public final TextView cardTagView;

  @NonNull
  public final RelativeLayout cardView;

  /**
   * The only field of a class from the personal module; its lookup fails with ClassCastException,
   * not the missing-view exception, if the id points at a view of another class.
   */
  @NonNull
  public final DynamicCommentDataChainView commentDataChainView;

  @NonNull
  public final IconFontTextView commentIconView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final RelativeLayout commentView;

  @NonNull
  public final CircleImageView headView;

  @NonNull
  public final RoundImageView iconView;

  @NonNull
  public final IconFontTextView likeIconView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final RelativeLayout likeView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subMessageView;

  @NonNull
  public final RelativeLayout userInfoView;

  /**
   * Assigns the twenty-one children in the same order as the fields, without checks; only bind
   * guarantees each is non-null and comes from the same root.
   */
  public AdapterListItemReceivedBinding(@NonNull RelativeLayout root,
      @NonNull DrawableAppTextView allMoreCommentView, @NonNull RelativeLayout cardBgView,
      @NonNull IconFontTextView cardFontView, @NonNull RoundImageView cardIconView,
      @NonNull RoundImageView cardIconView2, @NonNull TextView cardMessageView,
      @NonNull TextView cardTagView, @NonNull RelativeLayout cardView,
      @NonNull DynamicCommentDataChainView commentDataChainView,
      @NonNull IconFontTextView commentIconView, @NonNull TextView commentTextView,
      @NonNull RelativeLayout commentView, @NonNull CircleImageView headView,
      @NonNull RoundImageView iconView, @NonNull IconFontTextView likeIconView,
      @NonNull TextView likeTextView, @NonNull RelativeLayout likeView,
      @NonNull TextView messageView, @NonNull TextView nameView, @NonNull TextView subMessageView,
      @NonNull RelativeLayout userInfoView) {
    this.root = root;
    this.allMoreCommentView = allMoreCommentView;
    this.cardBgView = cardBgView;
    this.cardFontView = cardFontView;
    this.cardIconView = cardIconView;
    this.cardIconView2 = cardIconView2;
    this.cardMessageView = cardMessageView;
    this.cardTagView = cardTagView;
    this.cardView = cardView;
    this.commentDataChainView = commentDataChainView;
    this.commentIconView = commentIconView;
    this.commentTextView = commentTextView;
    this.commentView = commentView;
    this.headView = headView;
    this.iconView = iconView;
    this.likeIconView = likeIconView;
    this.likeTextView = likeTextView;
    this.likeView = likeView;
    this.messageView = messageView;
    this.nameView = nameView;
    this.subMessageView = subMessageView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterListItemReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root's layout_ attributes are not resolved into
    // LayoutParams, so the caller must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false makes the parent build LayoutParams from
    // the root's attributes while leaving the view unattached; addView below keeps those params.
    View root = inflater.inflate(R.layout.adapter_list_item_received, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemReceivedBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // Any null lookup breaks out here at once; later lookups are skipped, so with several views
    // missing only the first in alphabetical order is reported.
    missingId: {
      id = R.id.all_more_comment_view;
      DrawableAppTextView allMoreCommentView = ViewBindings.findChildViewById(rootView, id);
      if (allMoreCommentView == null) {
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

      id = R.id.card_icon_view;
      RoundImageView cardIconView = ViewBindings.findChildViewById(rootView, id);
      if (cardIconView == null) {
        break missingId;
      }

      id = R.id.card_icon_view2;
      RoundImageView cardIconView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardIconView2 == null) {
        break missingId;
      }

      id = R.id.card_message_view;
      TextView cardMessageView = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageView == null) {
        break missingId;
      }

      id = R.id.card_tag_view;
      TextView cardTagView = ViewBindings.findChildViewById(rootView, id);
      if (cardTagView == null) {
        break missingId;
      }

      id = R.id.card_view;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.comment_data_chain_view;
      // findChildViewById infers its return type from this variable, so a view of a different
      // class under this id throws ClassCastException on assignment instead of breaking to the
      // missing-id path.
      DynamicCommentDataChainView commentDataChainView = ViewBindings.findChildViewById(rootView, id);
      if (commentDataChainView == null) {
        break missingId;
      }

      id = R.id.comment_icon_view;
      IconFontTextView commentIconView = ViewBindings.findChildViewById(rootView, id);
      if (commentIconView == null) {
        break missingId;
      }

      id = R.id.comment_text_view;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      RelativeLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      // R.id.head_view is the same constant the new-member binding uses; each search stays within
      // its own rootView.
      id = R.id.head_view;
      CircleImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      RoundImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.like_icon_view;
      IconFontTextView likeIconView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconView == null) {
        break missingId;
      }

      id = R.id.like_text_view;
      TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.like_view;
      RelativeLayout likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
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

      // Reached only when all twenty-one lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new AdapterListItemReceivedBinding((RelativeLayout) rootView, allMoreCommentView,
          cardBgView, cardFontView, cardIconView, cardIconView2, cardMessageView, cardTagView,
          cardView, commentDataChainView, commentIconView, commentTextView, commentView, headView,
          iconView, likeIconView, likeTextView, likeView, messageView, nameView, subMessageView,
          userInfoView);
    }
    // Example: if like_text_view is absent, the fifteen lookups before it pass, id is
    // R.id.like_text_view at the break, and the message ends with its resource name, ending in
    // id/like_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
