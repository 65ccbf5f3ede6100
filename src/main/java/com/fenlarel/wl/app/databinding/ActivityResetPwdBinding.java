/*
 * Gives typed handles to the activity_reset_pwd tree: its action buttons, two MatTextField
 * password inputs, the rules block and a remark text. Either inflate overload inflates the layout
 * and passes the root to bind, which resolves eight child IDs one after another. The first ID that
 * cannot be found stops the search, and its resource name becomes the message of the thrown
 * NullPointerException. The constructor only stores what it is given, so bind is where the
 * layout's structure is checked.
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

import com.fenlarel.kits.widgets.text.MatTextField;
import com.fenlarel.wl.app.R;

/**
 * Typed access to R.layout.activity_reset_pwd: the two password fields, the rules and the remark.
 */
public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final MatTextField confirmPasswordInput;

  @NonNull
  public final MatTextField newPasswordInput;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView rulesContentText;

  /**
   * Declared as LinearLayout, so the view carrying rules_layout must be a LinearLayout or a
   * subclass of it; findChildViewById returns its generic type unchecked, and any other class
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final TextView rulesText;

  @NonNull
  public final TextView submitButton;

  public ActivityResetPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull MatTextField confirmPasswordInput, @NonNull MatTextField newPasswordInput, @NonNull TextView remarkText, @NonNull TextView rulesContentText, @NonNull LinearLayout rulesLayout, @NonNull TextView rulesText, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.remarkText = remarkText;
    this.rulesContentText = rulesContentText;
    this.rulesLayout = rulesLayout;
    this.rulesText = rulesText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView rather than by the inflater, so a true
    // value needs a non-null parent, while a null parent with false simply inflates a detached
    // tree.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If, say, confirm_password_input is absent, id still holds
    // R.id.confirm_password_input when the break fires, the six later IDs are never tried, and the
    // error names that input.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.confirm_password_input;
      // The MatTextField type here must match the class declared in the layout for this ID, or the
      // assignment throws ClassCastException.
      MatTextField confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }
      id = R.id.new_password_input;
      MatTextField newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }
      id = R.id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }
      id = R.id.rules_content_text;
      TextView rulesContentText = ViewBindings.findChildViewById(rootView, id);
      if (rulesContentText == null) {
        break missingId;
      }
      id = R.id.rules_layout;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }
      id = R.id.rules_text;
      TextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // The root is cast without a check, so the layout's root element has to be a LinearLayout
      // for this return to succeed.
      return new ActivityResetPwdBinding((LinearLayout) rootView, backButton, confirmPasswordInput, newPasswordInput, remarkText, rulesContentText, rulesLayout, rulesText, submitButton);
    }
    // Only reached through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
