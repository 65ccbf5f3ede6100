/*
 * Gives typed access to the views of popup_forced_privacy_policy_view, a LinearLayout root with
 * confirm and cancel buttons, two text views and a scroll view. The class has no inflate method,
 * so the caller inflates the layout and passes the root to bind. bind looks each view up once and
 * hands the results to the private constructor.
 */
package com.fenlarel.wl.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlarel.wl.app.R;

/** Binding for popup_forced_privacy_policy_view. */
public final class PopupForcedPrivacyPolicyViewBinding implements ViewBinding {
  /**
   * Public, so callers can use the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final ScrollView contentScrollView;

  private PopupForcedPrivacyPolicyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
      @NonNull TextView cancelButton, @NonNull TextView contentTextView, @NonNull TextView privacyPolicyTextView,
      @NonNull ScrollView contentScrollView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentTextView = contentTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.contentScrollView = contentScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupForcedPrivacyPolicyViewBinding bind(@NonNull View rootView) {
    // The root's own findViewById is used for each ID, which checks the root itself before its
    // descendants and returns the first match found. Each result is inferred as the matching
    // parameter type, so a view of another class fails with ClassCastException, and the root must
    // be a LinearLayout for the cast to succeed.
    return new PopupForcedPrivacyPolicyViewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.confirm_button), rootView.findViewById(R.id.cancel_button),
        rootView.findViewById(R.id.content_text_view), rootView.findViewById(R.id.privacy_policy_text_view),
        rootView.findViewById(R.id.content_scroll_view));
  }
}
