/*
 * Typed access to activity_add_company built by bind, which finds the four required children by id
 * and throws a NullPointerException naming the first one it cannot find. Both inflate overloads
 * inflate without attaching, add the root to parent only when asked, then hand the root to bind.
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
 * Typed access to R.layout.activity_add_company: the three company fields and the submit button.
 */
public final class ActivityAddCompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MatTextField emailInput;

  @NonNull
  public final MatTextField idNumberInput;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final MatTextField tenantCodeInput;

  public ActivityAddCompanyBinding(@NonNull LinearLayout rootView, @NonNull MatTextField emailInput, @NonNull MatTextField idNumberInput, @NonNull TextView submitButton, @NonNull MatTextField tenantCodeInput) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.idNumberInput = idNumberInput;
    this.submitButton = submitButton;
    this.tenantCodeInput = tenantCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent can still supply layout params, and the returned
    // view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_add_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // used for the message below.
    missingId: {
      id = R.id.email_input;
      MatTextField emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.id_number_input;
      MatTextField idNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (idNumberInput == null) {
        break missingId;
      }
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.tenant_code_input;
      MatTextField tenantCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (tenantCodeInput == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast fails.
      return new ActivityAddCompanyBinding((LinearLayout) rootView, emailInput, idNumberInput, submitButton, tenantCodeInput);
    }
    // getResourceName turns the id into its resource name so the error names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
