/*
 * Binds the view_search_colleague_footer layout: a RelativeLayout root exposed twice, plus a
 * more_view container, its text and a no_more_view text. inflate creates the tree and hands the
 * root to bind. bind casts the root, then finds the three children in order and throws naming the
 * first absent one. Otherwise it builds the binding with the same view objects that are in the
 * tree.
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

public final class ViewSearchColleagueFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final RelativeLayout moreView;

  @NonNull
  public final TextView noMoreView;

  public ViewSearchColleagueFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView moreTextView,
      @NonNull RelativeLayout moreView, @NonNull TextView noMoreView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.moreTextView = moreTextView;
    this.moreView = moreView;
    this.noMoreView = noMoreView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchColleagueFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchColleagueFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_search_colleague_footer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewSearchColleagueFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-id error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.more_text_view;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      // The header binding also uses R.id.more_view, but as an ImageView. Each layout decides the
      // view type, so this RelativeLayout type must match this layout's element.
      id = R.id.more_view;
      RelativeLayout moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.no_more_view;
      // Checked last, so it is named only when more_text_view and more_view were both found.
      TextView noMoreView = ViewBindings.findChildViewById(rootView, id);
      if (noMoreView == null) {
        break missingId;
      }

      return new ViewSearchColleagueFooterBinding((RelativeLayout) rootView, rootLayout,
          moreTextView, moreView, noMoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
