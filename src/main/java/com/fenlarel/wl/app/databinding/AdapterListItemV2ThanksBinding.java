/*
 * Binds the adapter_list_item_v2_thanks layout: a head image, a line view, and message, time and
 * title texts under a RelativeLayout root. inflate creates the layout and passes it to bind. bind
 * finds the five children in order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class AdapterListItemV2ThanksBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headView;

  /**
   * This is rootView again, obtained by a cast, so no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public AdapterListItemV2ThanksBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headView, @NonNull RelativeLayout root, @NonNull View lineView,
      @NonNull TextView messageView, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.headView = headView;
    this.root = root;
    this.lineView = lineView;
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
  public static AdapterListItemV2ThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemV2ThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added explicitly when attachToParent is true. In
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.adapter_list_item_v2_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemV2ThanksBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out at once. For example, with head_view and line_view present but
    // message_view absent, id is R.id.message_view and time_view and title_view are skipped.
    missingId: {
      id = R.id.head_view;
      CircleImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The cast follows the head_view lookup, so a missing head_view is reported before a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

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

      return new AdapterListItemV2ThanksBinding((RelativeLayout) rootView, headView, root, lineView,
          messageView, timeView, titleView);
    }
    // Reached only by a break; the missing id's resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
