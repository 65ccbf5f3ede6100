/*
 * Binds the ui_sms_retrieve layout, rooted in a ScrollView, to typed fields for its eight child
 * views: two button texts, three MatTextField inputs, an email link text and two titles. Both
 * inflate overloads build the tree and pass its root to bind. bind looks each child up by id in a
 * fixed order and constructs the binding only when every one is found; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.text.MatTextField;
import com.fenlarel.wl.app.R;

public final class UiSmsRetrieveBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MatTextField companyField;

  @NonNull
  public final TextView forgetPwdByEmail;

  @NonNull
  public final MatTextField mobileField;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final MatTextField smsValCodeField;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleText;

  public UiSmsRetrieveBinding(@NonNull ScrollView rootView, @NonNull TextView cancelButton,
      @NonNull MatTextField companyField, @NonNull TextView forgetPwdByEmail,
      @NonNull MatTextField mobileField, @NonNull TextView nextStepButton,
      @NonNull MatTextField smsValCodeField, @NonNull TextView subTitle,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.companyField = companyField;
    this.forgetPwdByEmail = forgetPwdByEmail;
    this.mobileField = mobileField;
    this.nextStepButton = nextStepButton;
    this.smsValCodeField = smsValCodeField;
    this.subTitle = subTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container LayoutParams and is returned detached.
   */
  @NonNull
  public static UiSmsRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSmsRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root rather than the parent; the
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.ui_sms_retrieve, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSmsRetrieveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id still set to the lookup that
    // failed; checking stops at the first null, so any later missing views go unreported.
    missingId: {
      id = R.id.cancel_btn_id;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.company_field_id;
      MatTextField companyField = ViewBindings.findChildViewById(rootView, id);
      if (companyField == null) {
        break missingId;
      }

      id = R.id.forget_pwd_by_email_id;
      TextView forgetPwdByEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdByEmail == null) {
        break missingId;
      }

      id = R.id.mobile_field_id;
      MatTextField mobileField = ViewBindings.findChildViewById(rootView, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.next_step_btn_id;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.sms_val_code_field_id;
      MatTextField smsValCodeField = ViewBindings.findChildViewById(rootView, id);
      if (smsValCodeField == null) {
        break missingId;
      }

      id = R.id.sub_title_id;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ScrollView.
      return new UiSmsRetrieveBinding((ScrollView) rootView, cancelButton, companyField,
          forgetPwdByEmail, mobileField, nextStepButton, smsValCodeField, subTitle, titleText);
    }
    // getResourceName returns the package:type/entry form, so if the mobile field is the first
    // absent view the message ends in ":id/mobile_field_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
