/*
 * Binds the adapter_list_item_thanks layout, which holds a head image, a left line, and message,
 * time and title texts. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up the five children by id in order and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.fenlarel.wl.app.R;

public final class AdapterListItemThanksBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headView;

  /**
   * This is the same object as rootView. bind casts the root view again rather than looking it up,
   * so no missing-id check applies to it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View leftLineView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public AdapterListItemThanksBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headView, @NonNull RelativeLayout root, @NonNull View leftLineView,
      @NonNull TextView messageView, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.headView = headView;
    this.root = root;
    this.leftLineView = leftLineView;
    this.messageView = messageView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListItemThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. The
    // explicit addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_list_item_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemThanksBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null ends the block. For example, if head_view is found but
    // left_line_view is not, id is R.id.left_line_view and the three text views are never
    // searched.
    missingId: {
      id = R.id.head_view;
      CircleImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The cast comes after the head_view lookup, so a missing head_view is reported before a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.left_line_view;
      View leftLineView = ViewBindings.findChildViewById(rootView, id);
      if (leftLineView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new AdapterListItemThanksBinding((RelativeLayout) rootView, headView, root,
          leftLineView, messageView, timeView, titleView);
    }
    // id still holds the failed lookup, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
