/*
 * Binds the ui_sso_login layout, rooted in a ScrollView, to its company MatTextField, next-step
 * button text and title text, plus a nested ViewPrivatePolicyBinding. The inflate overloads build
 * the tree and pass the root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class UiSsoLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MatTextField companyField;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final ViewPrivatePolicyBinding privatePolicy;

  @NonNull
  public final TextView titleText;

  public UiSsoLoginBinding(@NonNull ScrollView rootView, @NonNull MatTextField companyField,
      @NonNull TextView nextStepButton, @NonNull ViewPrivatePolicyBinding privatePolicy,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.companyField = companyField;
    this.nextStepButton = nextStepButton;
    this.privatePolicy = privatePolicy;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSsoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the return value as the inflated root, while the parent, if any,
    // still decides its LayoutParams.
    View root = inflater.inflate(R.layout.ui_sso_login, parent, false);
    // Attaching needs a non-null parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSsoLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break lands on the throw after this block, with id holding the lookup that came back
    // null.
    missingId: {
      id = R.id.company_field_id;
      MatTextField companyField = ViewBindings.findChildViewById(rootView, id);
      if (companyField == null) {
        break missingId;
      }

      id = R.id.next_step_btn_id;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.private_policy_stub;
      // Looked up as a plain View and then handed to ViewPrivatePolicyBinding.bind, so that nested
      // binding is built before the title lookup runs.
      View privatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }
      ViewPrivatePolicyBinding binding_privatePolicy = ViewPrivatePolicyBinding.bind(privatePolicy);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a ScrollView.
      return new UiSsoLoginBinding((ScrollView) rootView, companyField, nextStepButton,
          binding_privatePolicy, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
