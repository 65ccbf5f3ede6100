/*
 * Binds the fragment_personal_v2 layout to typed fields. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up five required child views by ID in a fixed order, then
 * either builds an instance holding them or throws naming the first one absent. The root must be a
 * RelativeLayout, since bind casts it.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.CommonLoadingView;
import com.fenlarel.wl.app.R;

public final class FragmentPersonalV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView legoView;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final RelativeLayout logobar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPersonalV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionView, @NonNull ImageView legoView,
      @NonNull CommonLoadingView loadingView, @NonNull RelativeLayout logobar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.legoView = legoView;
    this.loadingView = loadingView;
    this.logobar = logobar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind always receives the layout root;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_personal_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: with action_view present and lego_view absent, id holds R.id.lego_view at the
    // break, so the message names lego_view and the last three lookups never run.
    missingId: {
      id = R.id.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.lego_view;
      ImageView legoView = ViewBindings.findChildViewById(rootView, id);
      if (legoView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logobar;
      RelativeLayout logobar = ViewBindings.findChildViewById(rootView, id);
      if (logobar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new FragmentPersonalV2Binding((RelativeLayout) rootView, actionView, legoView,
          loadingView, logobar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
