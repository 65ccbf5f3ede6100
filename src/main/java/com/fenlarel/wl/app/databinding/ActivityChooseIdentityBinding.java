/*
 * Wraps an inflated activity_choose_identity view tree so callers reach its two text buttons as
 * typed fields instead of repeated lookups. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each child ID in a fixed order and builds the binding only when
 * every lookup succeeds.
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

/**
 * Typed access to R.layout.activity_choose_identity: add a company, or go on with the lifetime identity.
 */
public final class ActivityChooseIdentityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addCompanyButton;

  @NonNull
  public final TextView lifetimeButton;

  public ActivityChooseIdentityBinding(@NonNull LinearLayout rootView, @NonNull TextView addCompanyButton, @NonNull TextView lifetimeButton) {
    this.rootView = rootView;
    this.addCompanyButton = addCompanyButton;
    this.lifetimeButton = lifetimeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that parent, if given, only supplies
    // layout params; the addView below attaches the view when asked. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseIdentityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a null result breaks out of this block with that
    // ID still set for the error path; reaching the return means both buttons were found.
    missingId: {
      id = R.id.add_company_button;
      TextView addCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (addCompanyButton == null) {
        break missingId;
      }
      id = R.id.lifetime_button;
      TextView lifetimeButton = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeButton == null) {
        break missingId;
      }
      return new ActivityChooseIdentityBinding((LinearLayout) rootView, addCompanyButton, lifetimeButton);
    }
    // Turns the numeric ID into its full resource name, for example a missing lifetime_button
    // gives a name ending in id/lifetime_button, which then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
