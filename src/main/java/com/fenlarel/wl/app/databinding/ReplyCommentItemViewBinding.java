/*
 * Binds reply_comment_item_view, a LinearLayout root around a single text view. inflate inflates
 * the layout, optionally attaches it to parent and passes the root to bind. bind looks up the
 * content view and throws a NullPointerException with the resource name of its ID if it is
 * missing.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarel.wl.app.R;

/** Holds the views of reply_comment_item_view. */
public final class ReplyCommentItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child, found by R.id.content and required to be a TextView or a subclass.
   */
  @NonNull
  public final TextView content;

  private ReplyCommentItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyCommentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyCommentItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; the explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reply_comment_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyCommentItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so a break here always means content is absent.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a LinearLayout.
      return new ReplyCommentItemViewBinding((LinearLayout) rootView, content);
    }
    // Reports the missing ID by resource name, so the message identifies the view without needing
    // its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
