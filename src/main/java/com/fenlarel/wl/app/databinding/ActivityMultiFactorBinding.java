/*
 * Gives typed access to the activity_multi_factor layout, whose root is a ScrollView holding four
 * TextViews and a MatTextField. inflate builds the tree, attaches it to a parent only when asked,
 * then calls bind. bind looks up cancel_btn_id, prompt_text_id, submit_btn_id, title_id and
 * verity_code_field_id in that order. It either returns a binding with every field set or throws
 * for the first child missing. Despite the Id suffix, each field holds a view object, not an
 * integer resource ID.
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

public final class ActivityMultiFactorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The TextView found under R.id.cancel_btn_id; the name follows the resource ID.
   */
  @NonNull
  public final TextView cancelBtnId;

  @NonNull
  public final TextView promptTextId;

  @NonNull
  public final TextView submitBtnId;

  @NonNull
  public final TextView titleId;

  /**
   * The MatTextField found under R.id.verity_code_field_id, checked last in bind.
   */
  @NonNull
  public final MatTextField verityCodeFieldId;

  /**
   * Four TextView parameters come in a row, so swapping any two compiles without error but binds
   * the wrong views; bind passes them in lookup order.
   */
  public ActivityMultiFactorBinding(@NonNull ScrollView rootView,
      @NonNull TextView cancelBtnId, @NonNull TextView promptTextId,
      @NonNull TextView submitBtnId, @NonNull TextView titleId,
      @NonNull MatTextField verityCodeFieldId) {
    this.rootView = rootView;
    this.cancelBtnId = cancelBtnId;
    this.promptTextId = promptTextId;
    this.submitBtnId = submitBtnId;
    this.titleId = titleId;
    this.verityCodeFieldId = verityCodeFieldId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_factor, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiFactorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // id is assigned before each break, so the code after the block always has the failing ID to
    // report.
    missingId: {
      id = R.id.cancel_btn_id;
      TextView cancelBtnId = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnId == null) {
        break missingId;
      }

      id = R.id.prompt_text_id;
      TextView promptTextId = ViewBindings.findChildViewById(rootView, id);
      if (promptTextId == null) {
        break missingId;
      }

      // Reached only if the cancel and prompt views were found. If submit_btn_id and title_id are
      // both missing, the message names submit_btn_id and title_id is never checked.
      id = R.id.submit_btn_id;
      TextView submitBtnId = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnId == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.verity_code_field_id;
      MatTextField verityCodeFieldId = ViewBindings.findChildViewById(rootView, id);
      if (verityCodeFieldId == null) {
        break missingId;
      }

      // The ScrollView cast comes after every lookup, so a root of another type throws
      // ClassCastException, not the missing-view message.
      return new ActivityMultiFactorBinding((ScrollView) rootView, cancelBtnId, promptTextId,
          submitBtnId, titleId, verityCodeFieldId);
    }
    // getResourceName turns the failing int ID into a package:id/entry name; the message is then
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
