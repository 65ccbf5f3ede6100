/*
 * Binds layout ui_email_retrieve: a ScrollView root with company, email and graphCode fields,
 * cancelButton, forgetPwdByMobileButton and nextStepButton text views, and a title text. bind
 * fetches each child by ID in constructor order inside a labeled block. The first null lookup
 * breaks out, and the ID stored at that point is resolved to its resource name for the
 * NullPointerException. Unlike the login bindings, this one has no nested binding, so every field
 * is a plain view, and both inflate overloads finish through bind.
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

public final class UiEmailRetrieveBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MatTextField companyField;

  @NonNull
  public final MatTextField emailField;

  @NonNull
  public final TextView forgetPwdByMobileButton;

  @NonNull
  public final MatTextField graphCodeField;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView titleText;

  public UiEmailRetrieveBinding(@NonNull ScrollView rootView, @NonNull TextView cancelButton,
      @NonNull MatTextField companyField, @NonNull MatTextField emailField,
      @NonNull TextView forgetPwdByMobileButton, @NonNull MatTextField graphCodeField,
      @NonNull TextView nextStepButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.companyField = companyField;
    this.emailField = emailField;
    this.forgetPwdByMobileButton = forgetPwdByMobileButton;
    this.graphCodeField = graphCodeField;
    this.nextStepButton = nextStepButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiEmailRetrieveBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup keeps the error message accurate. If cancel_btn_id exists
    // but company_field_id does not, the throw names company_field_id and the remaining five
    // lookups never run.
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

      id = R.id.email_field_id;
      MatTextField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forget_pwd_by_mobile_id;
      TextView forgetPwdByMobileButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdByMobileButton == null) {
        break missingId;
      }

      id = R.id.graph_code_field_id;
      MatTextField graphCodeField = ViewBindings.findChildViewById(rootView, id);
      if (graphCodeField == null) {
        break missingId;
      }

      id = R.id.next_step_btn_id;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all seven children are found, so another root type
      // throws ClassCastException here.
      return new UiEmailRetrieveBinding((ScrollView) rootView, cancelButton, companyField,
          emailField, forgetPwdByMobileButton, graphCodeField, nextStepButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UiEmailRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiEmailRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters. The addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_email_retrieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
