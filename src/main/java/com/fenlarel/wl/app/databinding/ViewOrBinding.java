/*
 * Binds the view_or layout: a RelativeLayout root holding a view with id line1 and a TextView with
 * id or_id. inflate builds the tree and hands the root to bind. bind finds both children or throws
 * naming the first absent one, then builds the binding around them.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class ViewOrBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying id line1 satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView orView;

  public ViewOrBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull TextView orView) {
    this.rootView = rootView;
    this.line1 = line1;
    this.orView = orView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_or, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewOrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first: if both children are absent, the message names line1, not or_id.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The field is named orView but the id it comes from is or_id; a change to the layout id has
      // to be mirrored here.
      id = R.id.or_id;
      TextView orView = ViewBindings.findChildViewById(rootView, id);
      if (orView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewOrBinding((RelativeLayout) rootView, line1, orView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
