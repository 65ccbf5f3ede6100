/*
 * Binds a layout whose only view is a MsgView root, and exposes that view twice: as rootView for
 * getRoot and as badgeCountView. bind does no child lookups, so it cannot fail on a missing ID. It
 * throws only when the root is null or is not a MsgView.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.kits.widgets.tablayout.widget.MsgView;
import com.fenlarel.wl.app.R;

public final class LayoutBadgeCountMsgViewBinding implements ViewBinding {
  @NonNull
  public final MsgView rootView;

  @NonNull
  public final MsgView badgeCountView;

  public LayoutBadgeCountMsgViewBinding(@NonNull MsgView rootView,
      @NonNull MsgView badgeCountView) {
    this.rootView = rootView;
    this.badgeCountView = badgeCountView;
  }

  @Override
  @NonNull
  public MsgView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgeCountMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgeCountMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_badge_count_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgeCountMsgViewBinding bind(@NonNull View rootView) {
    // The null check is explicit because, with no lookups, there is no resource ID to report. The
    // message names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same cast object, so a change made through either field affects the
    // same view.
    MsgView badgeCountView = (MsgView) rootView;

    return new LayoutBadgeCountMsgViewBinding((MsgView) rootView, badgeCountView);
  }
}
