/*
 * Binds layout ui_account_login: a ScrollView root with accountName, company and password fields,
 * several text views including loginButton, forgotPwdButton and switchLanguageButton, a help
 * layout with its text, a title, and a nested ViewPrivatePolicyBinding. bind resolves the children
 * one ID at a time in constructor order. A null result jumps out of the labeled block, and the ID
 * held at that moment is reported by resource name in a NullPointerException. The root is cast to
 * ScrollView and the binding built only when every lookup succeeds, and both inflate overloads end
 * in bind.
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

public final class UiAccountLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MatTextField accountNameField;

  @NonNull
  public final MatTextField companyField;

  @NonNull
  public final TextView forgotPwdButton;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final MatTextField passwordField;

  /**
   * This field is a binding, not a view: the child found under private_policy_stub is wrapped by
   * ViewPrivatePolicyBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final ViewPrivatePolicyBinding privatePolicy;

  @NonNull
  public final TextView switchLanguageButton;

  @NonNull
  public final TextView titleView;

  public UiAccountLoginBinding(@NonNull ScrollView rootView,
      @NonNull MatTextField accountNameField, @NonNull MatTextField companyField,
      @NonNull TextView forgotPwdButton, @NonNull LinearLayout helpLayout,
      @NonNull TextView helpText, @NonNull TextView loginButton,
      @NonNull MatTextField passwordField, @NonNull ViewPrivatePolicyBinding privatePolicy,
      @NonNull TextView switchLanguageButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.accountNameField = accountNameField;
    this.companyField = companyField;
    this.forgotPwdButton = forgotPwdButton;
    this.helpLayout = helpLayout;
    this.helpText = helpText;
    this.loginButton = loginButton;
    this.passwordField = passwordField;
    this.privatePolicy = privatePolicy;
    this.switchLanguageButton = switchLanguageButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAccountLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the same throw, so the order of assignments to id decides
    // which name is reported. If help_id and title_id were both absent, only help_id would appear
    // in the message, because lookups stop at the first null.
    missingId: {
      id = R.id.account_name_field_id;
      MatTextField accountNameField = ViewBindings.findChildViewById(rootView, id);
      if (accountNameField == null) {
        break missingId;
      }

      id = R.id.company_field_id;
      MatTextField companyField = ViewBindings.findChildViewById(rootView, id);
      if (companyField == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_btn_id;
      TextView forgotPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdButton == null) {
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

      id = R.id.login_btn_id;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_field_id;
      MatTextField passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.private_policy_stub;
      View privatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }
      // The nested binding is built before switch_language_btn_id and title_id are looked up. Any
      // exception from ViewPrivatePolicyBinding.bind therefore surfaces first, even when those
      // views are also missing.
      ViewPrivatePolicyBinding binding_privatePolicy = ViewPrivatePolicyBinding.bind(privatePolicy);

      id = R.id.switch_language_btn_id;
      TextView switchLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageButton == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after every child was found. A root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new UiAccountLoginBinding((ScrollView) rootView, accountNameField, companyField,
          forgotPwdButton, helpLayout, helpText, loginButton, passwordField, binding_privatePolicy,
          switchLanguageButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout parameters. Attaching with
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
