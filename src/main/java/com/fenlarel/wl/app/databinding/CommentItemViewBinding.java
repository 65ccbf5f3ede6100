/*
 * Holds typed references to the fourteen views of a comment row: the RelativeLayout root plus
 * thirteen children found by id. inflate builds the tree from the comment_item_view layout and
 * passes the root to bind. bind looks up every child and either returns a binding with all
 * references filled or throws as soon as one is absent. Callers reach the views through the public
 * final fields, and getRoot returns the same RelativeLayout object that bind received.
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
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.modules.personal.view.PhotoDataChainView;
import com.fenlarel.wl.app.modules.personal.view.ReplyCommentDataChainView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the one tree it was bound to.
 */
public final class CommentItemViewBinding implements ViewBinding {
  /**
   * This is the very view passed to bind, cast to RelativeLayout; it is not a copy.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView allMoreReplyCommentView;

  @NonNull
  public final CircleImageView commentHeadView;

  @NonNull
  public final IconFontTextView commentIconView;

  @NonNull
  public final IconFontTextView commentLikeIconView;

  @NonNull
  public final TextView commentLikeTextView;

  @NonNull
  public final RelativeLayout commentLikeView;

  @NonNull
  public final TextView commentMessageView;

  @NonNull
  public final TextView commentNameView;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final TextView commentTimeView;

  @NonNull
  public final RelativeLayout commentView;

  @NonNull
  public final PhotoDataChainView phoneListView;

  @NonNull
  public final ReplyCommentDataChainView replyCommentDataChainView;

  public CommentItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allMoreReplyCommentView, @NonNull CircleImageView commentHeadView,
      @NonNull IconFontTextView commentIconView, @NonNull IconFontTextView commentLikeIconView,
      @NonNull TextView commentLikeTextView, @NonNull RelativeLayout commentLikeView,
      @NonNull TextView commentMessageView, @NonNull TextView commentNameView,
      @NonNull TextView commentTextView, @NonNull TextView commentTimeView,
      @NonNull RelativeLayout commentView, @NonNull PhotoDataChainView phoneListView,
      @NonNull ReplyCommentDataChainView replyCommentDataChainView) {
    this.rootView = rootView;
    this.allMoreReplyCommentView = allMoreReplyCommentView;
    this.commentHeadView = commentHeadView;
    this.commentIconView = commentIconView;
    this.commentLikeIconView = commentLikeIconView;
    this.commentLikeTextView = commentLikeTextView;
    this.commentLikeView = commentLikeView;
    this.commentMessageView = commentMessageView;
    this.commentNameView = commentNameView;
    this.commentTextView = commentTextView;
    this.commentTimeView = commentTimeView;
    this.commentView = commentView;
    this.phoneListView = phoneListView;
    this.replyCommentDataChainView = replyCommentDataChainView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes take effect only once it is added to one.
   */
  @NonNull
  public static CommentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return the
    // parent instead of the layout root. Here the parent only supplies layout params, and the root
    // is what gets bound.
    View root = inflater.inflate(R.layout.comment_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the row is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout with all thirteen ids among its descendants. A missing id
   * throws NullPointerException, and a root of another type fails with ClassCastException at the
   * final cast.
   */
  @NonNull
  public static CommentItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while the id
    // variable still holds the id that failed. For example, if comment_name_view is absent, the
    // seven lookups before it succeed, the id stays at comment_name_view, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.all_more_reply_comment_view;
      TextView allMoreReplyCommentView = ViewBindings.findChildViewById(rootView, id);
      if (allMoreReplyCommentView == null) {
        break missingId;
      }

      id = R.id.comment_head_view;
      CircleImageView commentHeadView = ViewBindings.findChildViewById(rootView, id);
      if (commentHeadView == null) {
        break missingId;
      }

      id = R.id.comment_icon_view;
      IconFontTextView commentIconView = ViewBindings.findChildViewById(rootView, id);
      if (commentIconView == null) {
        break missingId;
      }

      id = R.id.comment_like_icon_view;
      IconFontTextView commentLikeIconView = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeIconView == null) {
        break missingId;
      }

      id = R.id.comment_like_text_view;
      TextView commentLikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeTextView == null) {
        break missingId;
      }

      id = R.id.comment_like_view;
      RelativeLayout commentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeView == null) {
        break missingId;
      }

      id = R.id.comment_message_view;
      TextView commentMessageView = ViewBindings.findChildViewById(rootView, id);
      if (commentMessageView == null) {
        break missingId;
      }

      id = R.id.comment_name_view;
      TextView commentNameView = ViewBindings.findChildViewById(rootView, id);
      if (commentNameView == null) {
        break missingId;
      }

      id = R.id.comment_text_view;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.comment_time_view;
      TextView commentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      RelativeLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.phone_list_view;
      PhotoDataChainView phoneListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneListView == null) {
        break missingId;
      }

      id = R.id.reply_comment_data_chain_view;
      ReplyCommentDataChainView replyCommentDataChainView = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentDataChainView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type would be.
      return new CommentItemViewBinding((RelativeLayout) rootView, allMoreReplyCommentView,
          commentHeadView, commentIconView, commentLikeIconView, commentLikeTextView,
          commentLikeView, commentMessageView, commentNameView, commentTextView, commentTimeView,
          commentView, phoneListView, replyCommentDataChainView);
    }
    // Turns the failing id into its readable resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is missing, so callers cannot tell
    // the cases apart except by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
