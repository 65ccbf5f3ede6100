/*
 * Binds a list row layout with a LinearLayout root that holds three text views, an image view and
 * an inner LinearLayout, with the root also exposed as rootContainer. bind finds five children by
 * ID and takes rootContainer from the root itself. The first missing ID stops the search and is
 * reported in the exception. Field names differ from the IDs, which keep their own spelling, such
 * as Leftbottomtxt and llLefttxt.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class ListItem1v1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftBottomText;

  @NonNull
  public final ImageView image2View;

  /**
   * Same object as rootView, and not found by ID.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout leftTextLayout;

  @NonNull
  public final TextView rightText;

  public ListItem1v1Binding(@NonNull LinearLayout rootView, @NonNull TextView leftBottomText,
      @NonNull ImageView image2View, @NonNull LinearLayout rootContainer,
      @NonNull TextView leftText, @NonNull LinearLayout leftTextLayout,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftBottomText = leftBottomText;
    this.image2View = image2View;
    this.rootContainer = rootContainer;
    this.leftText = leftText;
    this.leftTextLayout = leftTextLayout;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem1v1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent only when asked. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ListItem1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_1v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order Leftbottomtxt, image2, lefttxt, llLefttxt, righttxt, and id is set
   * before each one, so a break carries the failing ID out of the block. If image2 and righttxt
   * are both missing, the message names image2 because it is checked earlier.
   */
  @NonNull
  public static ListItem1v1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Leftbottomtxt;
      TextView leftBottomText = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomText == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2View = ViewBindings.findChildViewById(rootView, id);
      if (image2View == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it leaves id unchanged and cannot trigger the
      // missing-ID path. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.lefttxt;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.llLefttxt;
      LinearLayout leftTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTextLayout == null) {
        break missingId;
      }

      id = R.id.righttxt;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new ListItem1v1Binding((LinearLayout) rootView, leftBottomText, image2View,
          rootContainer, leftText, leftTextLayout, rightText);
    }
    // Turns the failing numeric ID into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
