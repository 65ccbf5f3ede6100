/*
 * Binds layout ui_mobile_login: a ScrollView root with graphCode, mobile and smsCode fields,
 * languageSwitchButton and loginButton text views, a help layout with its text, a title, and a
 * nested ViewPrivatePolicyBinding. bind looks up the children by ID in constructor order inside a
 * labeled block. It leaves the block at the first null and throws a NullPointerException that
 * names that ID's resource. Both inflate overloads build the view tree and end in bind, so a
 * returned binding has every field set.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.text.MatTextField;
import com.fenlarel.wl.app.R;

public final class UiMobileLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MatTextField graphCodeField;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView languageSwitchButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final MatTextField mobileField;

  /**
   * Holds a binding built from the view under private_policy_stub, through which that layout's
   * children are reached.
   */
  @NonNull
  public final ViewPrivatePolicyBinding privatePolicy;

  @NonNull
  public final MatTextField smsCodeField;

  @NonNull
  public final TextView titleView;

  public UiMobileLoginBinding(@NonNull ScrollView rootView, @NonNull MatTextField graphCodeField,
      @NonNull LinearLayout helpLayout, @NonNull TextView helpText,
      @NonNull TextView languageSwitchButton, @NonNull TextView loginButton,
      @NonNull MatTextField mobileField, @NonNull ViewPrivatePolicyBinding privatePolicy,
      @NonNull MatTextField smsCodeField, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.graphCodeField = graphCodeField;
    this.helpLayout = helpLayout;
    this.helpText = helpText;
    this.languageSwitchButton = languageSwitchButton;
    this.loginButton = loginButton;
    this.mobileField = mobileField;
    this.privatePolicy = privatePolicy;
    this.smsCodeField = smsCodeField;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMobileLoginBinding bind(@NonNull View rootView) {
    int id;
    // Inside the block, id holds the ID currently being searched, so the shared throw below
    // reports the first missing one. With help_id absent, help_text and every later ID are never
    // looked up, and the message names help_id.
    missingId: {
      id = R.id.graph_code_field_id;
      MatTextField graphCodeField = ViewBindings.findChildViewById(rootView, id);
      if (graphCodeField == null) {
        break missingId;
      }

      id = R.id.help_id;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.language_switch_id;
      TextView languageSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitchButton == null) {
        break missingId;
      }

      id = R.id.login_id;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mobile_field_id;
      MatTextField mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.private_policy_stub;
      View privatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }
      // The nested binding is created before sms_code_field_id and title_id are checked, so its
      // exceptions surface ahead of those lookups.
      ViewPrivatePolicyBinding binding_privatePolicy = ViewPrivatePolicyBinding.bind(privatePolicy);

      id = R.id.sms_code_field_id;
      MatTextField smsCodeField = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeField == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups succeed. A root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new UiMobileLoginBinding((ScrollView) rootView, graphCodeField, helpLayout, helpText,
          languageSwitchButton, loginButton, mobileField, binding_privatePolicy, smsCodeField,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying layout parameters. Attaching by
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.ui_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
