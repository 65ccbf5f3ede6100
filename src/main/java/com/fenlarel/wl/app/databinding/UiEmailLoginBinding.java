/*
 * Binds layout ui_email_login: a ScrollView root with email, graphCode and smsCode fields,
 * languageSwitchButton and loginButton text views, a help layout with its text, a title, and a
 * nested ViewPrivatePolicyBinding. bind walks the IDs in constructor order inside a labeled block
 * and breaks out at the first null lookup. It then throws a NullPointerException naming that ID by
 * resource name. Both inflate overloads build the tree and pass its root to bind, so callers get
 * either a fully populated binding or an exception.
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

public final class UiEmailLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MatTextField emailField;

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

  /**
   * Wraps the child found under private_policy_stub in its own binding, which gives access to that
   * child's views through a second ViewBinding.
   */
  @NonNull
  public final ViewPrivatePolicyBinding privatePolicy;

  @NonNull
  public final MatTextField smsCodeField;

  @NonNull
  public final TextView titleView;

  public UiEmailLoginBinding(@NonNull ScrollView rootView, @NonNull MatTextField emailField,
      @NonNull MatTextField graphCodeField, @NonNull LinearLayout helpLayout,
      @NonNull TextView helpText, @NonNull TextView languageSwitchButton,
      @NonNull TextView loginButton, @NonNull ViewPrivatePolicyBinding privatePolicy,
      @NonNull MatTextField smsCodeField, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.graphCodeField = graphCodeField;
    this.helpLayout = helpLayout;
    this.helpText = helpText;
    this.languageSwitchButton = languageSwitchButton;
    this.loginButton = loginButton;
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
  public static UiEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so the throw after the block names the view that
    // failed. With email_field_id present but graph_code_field_id missing, the message names
    // graph_code_field_id and no later IDs are checked.
    missingId: {
      id = R.id.email_field_id;
      MatTextField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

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

      id = R.id.private_policy_stub;
      View privatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }
      // This runs before sms_code_field_id and title_id are checked, so an exception from the
      // nested bind takes precedence over a later missing view.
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

      // The ScrollView cast comes last. A root of another type passes every lookup and then throws
      // ClassCastException here.
      return new UiEmailLoginBinding((ScrollView) rootView, emailField, graphCodeField, helpLayout,
          helpText, languageSwitchButton, loginButton, binding_privatePolicy, smsCodeField,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters at inflation. The addView below
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
