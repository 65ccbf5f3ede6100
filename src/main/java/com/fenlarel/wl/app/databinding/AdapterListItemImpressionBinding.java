/*
 * Holds typed references to the root RelativeLayout of the impression list-item layout and its two
 * required children, a close icon and a text view. inflate builds the tree, optionally adds it to
 * a parent and passes it to bind, which returns the binding or throws when a child is missing.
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

import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

/**
 * 印象
 */
public final class AdapterListItemImpressionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final IconFontTextView closeView;

  @NonNull
  public final TextView textView;

  public AdapterListItemImpressionBinding(@NonNull RelativeLayout root,
      @NonNull IconFontTextView closeView, @NonNull TextView textView) {
    this.root = root;
    this.closeView = closeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterListItemImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.adapter_list_item_impression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemImpressionBinding bind(@NonNull View rootView) {
    int id;
    // close_view is checked before text_view, so when both are missing the exception names
    // close_view.
    missingId: {
      id = R.id.close_view;
      IconFontTextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a RelativeLayout fails with
      // ClassCastException.
      return new AdapterListItemImpressionBinding((RelativeLayout) rootView, closeView, textView);
    }
    // id still holds the failed id after the break; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
