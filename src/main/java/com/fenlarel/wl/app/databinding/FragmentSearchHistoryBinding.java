/*
 * Binds the fragment_search_history layout, whose root is a LinearLayout, to typed fields for its
 * five required children: a RecyclerView, an IconFontTextView, a FoldBoxViewGroup, a TextView and
 * a RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * each child by ID in a fixed order, then either constructs the binding or throws an exception
 * naming the first ID it could not find.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.widgets.foldbox.FoldBoxViewGroup;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final IconFontTextView historyDeleteView;

  @NonNull
  public final FoldBoxViewGroup historyFoldboxView;

  @NonNull
  public final TextView historyTitleView;

  @NonNull
  public final RelativeLayout historyView;

  public FragmentSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelsRecyclerView, @NonNull IconFontTextView historyDeleteView,
      @NonNull FoldBoxViewGroup historyFoldboxView, @NonNull TextView historyTitleView,
      @NonNull RelativeLayout historyView) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.historyDeleteView = historyDeleteView;
    this.historyFoldboxView = historyFoldboxView;
    this.historyTitleView = historyTitleView;
    this.historyView = historyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attachment, if wanted, happens on
    // the next lines, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: if channels_recycler_view is absent, the block exits on the first check and the
    // exception names that ID even when other views are missing too.
    missingId: {
      id = R.id.channels_recycler_view;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_delete_view;
      IconFontTextView historyDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (historyDeleteView == null) {
        break missingId;
      }

      id = R.id.history_foldbox_view;
      FoldBoxViewGroup historyFoldboxView = ViewBindings.findChildViewById(rootView, id);
      if (historyFoldboxView == null) {
        break missingId;
      }

      id = R.id.history_title_view;
      TextView historyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleView == null) {
        break missingId;
      }

      id = R.id.history_view;
      RelativeLayout historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentSearchHistoryBinding((LinearLayout) rootView, channelsRecyclerView,
          historyDeleteView, historyFoldboxView, historyTitleView, historyView);
    }
    // getResourceName gives the full name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
