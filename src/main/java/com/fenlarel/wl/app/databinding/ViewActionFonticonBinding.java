/*
 * Binds the view_action_fonticon layout, a RelativeLayout root holding an IconFontTextView and a
 * CircleImageView, to typed fields. The inflate overloads build the tree and pass the root to
 * bind. bind requires both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

public final class ViewActionFonticonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final IconFontTextView fontView;

  @NonNull
  public final CircleImageView iconView;

  public ViewActionFonticonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull IconFontTextView fontView,
      @NonNull CircleImageView iconView) {
    this.rootView = rootView;
    this.layout = layout;
    this.fontView = fontView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionFonticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionFonticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to the
    // parent only when asked; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_action_fonticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionFonticonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with a missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.font_view;
      IconFontTextView fontView = ViewBindings.findChildViewById(rootView, id);
      if (fontView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      CircleImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ViewActionFonticonBinding((RelativeLayout) rootView, layout, fontView, iconView);
    }
    // id still holds the lookup that failed, so a missing icon view is reported by its icon_view
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
