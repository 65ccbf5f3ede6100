/*
 * Binds the three text actions of a message menu dialog under a LinearLayout root. inflate builds
 * the dialog_message_operate_menu layout and hands its root to bind. bind fetches delete_view,
 * mark_read_view and not_display_view in that order and fails on the first one absent. The
 * resulting binding exposes the three TextViews plus the root through getRoot.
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

public final class DialogMessageOperateMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView markReadView;

  @NonNull
  public final TextView notDisplayView;

  public DialogMessageOperateMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteView, @NonNull TextView markReadView,
      @NonNull TextView notDisplayView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.markReadView = markReadView;
    this.notDisplayView = notDisplayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageOperateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageOperateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_message_operate_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageOperateMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The order of the lookups decides which id is named when several are missing. For example,
    // with both mark_read_view and not_display_view absent, the message names mark_read_view.
    missingId: {
      id = R.id.delete_view;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.mark_read_view;
      TextView markReadView = ViewBindings.findChildViewById(rootView, id);
      if (markReadView == null) {
        break missingId;
      }

      id = R.id.not_display_view;
      TextView notDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (notDisplayView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException, and
      // only after all three lookups have passed.
      return new DialogMessageOperateMenuBinding((LinearLayout) rootView, deleteView, markReadView,
          notDisplayView);
    }
    // Resolves the failing id against the root's own Resources, so the message carries the entry
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
