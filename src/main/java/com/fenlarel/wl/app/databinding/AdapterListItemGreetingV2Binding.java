/*
 * Holds typed references to the root LinearLayout and the ten required child views of the greeting
 * list-item layout from R.layout.adapter_list_item_greeting_v2. inflate builds the tree,
 * optionally adds it to a parent, and hands it to bind, which looks up each child by an id ending
 * in _id and returns the binding or throws on the first missing one. Fields are final and set once
 * in the constructor.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.imageview.RoundImageView;
import com.fenlarel.wl.app.R;

/**
 * 祝福新版
 */
public final class AdapterListItemGreetingV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dateView;

  /**
   * Bound to R.id.icon_id, not to an id derived from the field name; iconView uses the separate
   * icon_view_id.
   */
  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RoundImageView iconView;

  @NonNull
  public final ImageView medalView;

  @NonNull
  public final ImageView number1View;

  @NonNull
  public final ImageView number2View;

  @NonNull
  public final LinearLayout numberView;

  @NonNull
  public final TextView sourceView;

  @NonNull
  public final ImageView strapView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the arguments unchecked; bind is the path that guarantees each is non-null and belongs
   * to the same tree.
   */
  public AdapterListItemGreetingV2Binding(@NonNull LinearLayout root, @NonNull TextView dateView,
      @NonNull RelativeLayout iconLayout, @NonNull RoundImageView iconView,
      @NonNull ImageView medalView, @NonNull ImageView number1View,
      @NonNull ImageView number2View, @NonNull LinearLayout numberView,
      @NonNull TextView sourceView, @NonNull ImageView strapView, @NonNull TextView titleView) {
    this.root = root;
    this.dateView = dateView;
    this.iconLayout = iconLayout;
    this.iconView = iconView;
    this.medalView = medalView;
    this.number1View = number1View;
    this.number2View = number2View;
    this.numberView = numberView;
    this.sourceView = sourceView;
    this.strapView = strapView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterListItemGreetingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemGreetingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams; the view is added in the
    // next step, if at all.
    View root = inflater.inflate(R.layout.adapter_list_item_greeting_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemGreetingV2Binding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks out of this block, leaving id at the failed id; the
    // later lookups are skipped.
    missingId: {
      id = R.id.date_view_id;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.icon_id;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_view_id;
      RoundImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.medal_view_id;
      ImageView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      // number1_view_id is tried before number_view_id because '1' sorts before '_', keeping the
      // alphabetical order of the other lookups.
      id = R.id.number1_view_id;
      ImageView number1View = ViewBindings.findChildViewById(rootView, id);
      if (number1View == null) {
        break missingId;
      }

      id = R.id.number2_view_id;
      ImageView number2View = ViewBindings.findChildViewById(rootView, id);
      if (number2View == null) {
        break missingId;
      }

      id = R.id.number_view_id;
      LinearLayout numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.source_view_id;
      TextView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      id = R.id.strap_view_id;
      ImageView strapView = ViewBindings.findChildViewById(rootView, id);
      if (strapView == null) {
        break missingId;
      }

      id = R.id.title_view_id;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new AdapterListItemGreetingV2Binding((LinearLayout) rootView, dateView, iconLayout,
          iconView, medalView, number1View, number2View, numberView, sourceView, strapView,
          titleView);
    }
    // Example: if medal_view_id is missing, id is R.id.medal_view_id at the break, and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
