/*
 * Binds view_my_item_bar, a RelativeLayout row with left and right texts, a separator, a more
 * indicator and an icon-font text. inflate inflates the layout and passes the root to bind, which
 * resolves five child IDs in a fixed order. The first ID that cannot be found ends the search and
 * names the thrown NullPointerException; otherwise the private constructor stores the five
 * children and the root.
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
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

/** Holds the views of view_my_item_bar. */
public final class ViewMyItemBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView rightView;

  /**
   * Typed as plain View, so the separator can be any view class without a cast failing in bind;
   * moreView below works the same way.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final View moreView;

  /**
   * Must be an IconFontTextView or a subclass in the layout, since bind assigns the lookup result
   * to this type.
   */
  @NonNull
  public final IconFontTextView iconView;

  private ViewMyItemBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftView, @NonNull TextView rightView, @NonNull View separatorView, @NonNull View moreView, @NonNull IconFontTextView iconView) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.separatorView = separatorView;
    this.moreView = moreView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyItemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyItemBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_item_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyItemBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. If separator_view is absent, left_view and right_view are
    // already found, the last two IDs are skipped, and id still holds R.id.separator_view for the
    // error below.
    missingId: {
      id = R.id.left_view;
      TextView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      TextView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.more_view;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      // Checked last, so a missing icon is reported only after the other four views are found.
      IconFontTextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's root element must be a RelativeLayout.
      return new ViewMyItemBarBinding((RelativeLayout) rootView, leftView, rightView, separatorView, moreView, iconView);
    }
    // Reached only through a break, so the message names exactly the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
