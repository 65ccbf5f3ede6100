/*
 * Binds layout sns_message_reminder: a RelativeLayout root holding deleteView, an image, and
 * TextViews named message, set and title. bind looks up each child by ID in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out, and the ID last written to id is
 * turned into its resource name for the NullPointerException message. inflate builds the view tree
 * and finishes through bind, so a binding returned from either path has every field filled.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

public final class SnsMessageReminderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView deleteView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  /**
   * Holds the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView setView;

  @NonNull
  public final TextView titleView;

  public SnsMessageReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView deleteView, @NonNull ImageView iconView,
      @NonNull TextView messageView, @NonNull RelativeLayout rootLayout, @NonNull TextView setView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.iconView = iconView;
    this.messageView = messageView;
    this.rootLayout = rootLayout;
    this.setView = setView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnsMessageReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on a break, it names exactly the view that was
    // missing. For example, a missing set_view_id is reported as set_view_id, and title_view_id is
    // never checked.
    missingId: {
      id = R.id.delete_view_id;
      IconFontTextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.icon_view_id;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_view_id;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // This cast runs before the set and title lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException even if those two views are also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.set_view_id;
      TextView setView = ViewBindings.findChildViewById(rootView, id);
      if (setView == null) {
        break missingId;
      }

      id = R.id.title_view_id;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SnsMessageReminderBinding((RelativeLayout) rootView, deleteView, iconView,
          messageView, rootLayout, setView, titleView);
    }
    // getResourceName converts the numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SnsMessageReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnsMessageReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.sns_message_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
