/*
 * Holds typed references to the root RelativeLayout of the new-member list-item layout and its
 * five required children: an avatar, a greeting icon, and three text views. inflate builds the
 * tree from R.layout.adapter_list_item_newstaff, optionally adds it to a parent and passes it to
 * bind. bind looks up each child in alphabetical order of id and either returns the binding or
 * throws naming the first id it could not find.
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

import com.fenlarel.kits.widgets.imageview.CircleImageView;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;

/**
 * 新人item
 */
public final class AdapterListItemNewstaffBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CircleImageView headView;

  @NonNull
  public final IconFontTextView hiView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  /**
   * Stores the arguments unchecked; their non-null promise holds only when the instance comes from
   * bind.
   */
  public AdapterListItemNewstaffBinding(@NonNull RelativeLayout root,
      @NonNull CircleImageView headView, @NonNull IconFontTextView hiView,
      @NonNull TextView messageView, @NonNull TextView nameView, @NonNull TextView timeView) {
    this.root = root;
    this.headView = headView;
    this.hiView = hiView;
    this.messageView = messageView;
    this.nameView = nameView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterListItemNewstaffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListItemNewstaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields LayoutParams without adding the
    // view; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_list_item_newstaff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListItemNewstaffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup breaks out of the block on null, leaving id at the failed id and skipping the
      // remaining lookups.
      id = R.id.head_view;
      CircleImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.hi_view;
      IconFontTextView hiView = ViewBindings.findChildViewById(rootView, id);
      if (hiView == null) {
        break missingId;
      }

      // R.id.message_view is the same constant the footprint binding uses; each binding searches
      // only under its own root, so the lookups do not interfere.
      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a non-RelativeLayout root fails with
      // ClassCastException.
      return new AdapterListItemNewstaffBinding((RelativeLayout) rootView, headView, hiView,
          messageView, nameView, timeView);
    }
    // Example: if name_view is missing, head_view, hi_view and message_view are found, id is
    // R.id.name_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
