/*
 * Binds a login screen frame made of a RelativeLayout root, a LinearLayout content area and an
 * included bottom logo block. bind first finds fragment_view_content. It then finds the include
 * root by logo_id and hands that root to ViewLoginBottomLogoBinding.bind, nesting that binding
 * inside this one. inflate builds the fragment_base_login layout and feeds its root into the same
 * path.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class FragmentBaseLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentViewContent;

  /**
   * Nested binding for the included logo layout. Its views are reached through this field, not as
   * direct fields of this class.
   */
  @NonNull
  public final ViewLoginBottomLogoBinding logoBinding;

  public FragmentBaseLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentViewContent, @NonNull ViewLoginBottomLogoBinding logoBinding) {
    this.rootView = rootView;
    this.fragmentViewContent = fragmentViewContent;
    this.logoBinding = logoBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; with attachToParent true, a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.fragment_base_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fragment_view_content;
      LinearLayout fragmentViewContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewContent == null) {
        break missingId;
      }

      // The include is fetched as a plain View first, so a missing include is reported here under
      // logo_id before the nested bind runs.
      id = R.id.logo_id;
      View logoId = ViewBindings.findChildViewById(rootView, id);
      if (logoId == null) {
        break missingId;
      }
      // Lookups inside the include are left to the nested bind. This method's error path covers
      // only fragment_view_content and logo_id.
      ViewLoginBottomLogoBinding logoBinding = ViewLoginBottomLogoBinding.bind(logoId);

      return new FragmentBaseLoginBinding((RelativeLayout) rootView, fragmentViewContent,
          logoBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
