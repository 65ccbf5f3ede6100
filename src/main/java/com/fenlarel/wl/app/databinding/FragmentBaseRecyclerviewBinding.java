/*
 * Binds a list screen whose root is a MultipleStatusView containing a RecyclerView and a
 * SmartRefreshLayout. bind finds base_recycler_view and refresh_layout by id. statusView is not
 * looked up: it is the root itself, so rootView and statusView are one object. inflate builds the
 * fragment_base_recyclerview layout and passes its root to bind.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.multipleview.MultipleStatusView;
import com.fenlarel.wl.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBaseRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final MultipleStatusView rootView;

  @NonNull
  public final RecyclerView baseRecyclerView;

  /**
   * The same instance as rootView under a second name, so any change made through either field
   * affects the same view.
   */
  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentBaseRecyclerviewBinding(@NonNull MultipleStatusView rootView,
      @NonNull RecyclerView baseRecyclerView, @NonNull MultipleStatusView statusView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.baseRecyclerView = baseRecyclerView;
    this.statusView = statusView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the MultipleStatusView root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_base_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRecyclerviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.base_recycler_view;
      RecyclerView baseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (baseRecyclerView == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. A root of another type throws
      // ClassCastException at this point, before refresh_layout is checked. The id variable still
      // holds base_recycler_view and is overwritten by the next step.
      MultipleStatusView statusView = (MultipleStatusView) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded above.
      return new FragmentBaseRecyclerviewBinding((MultipleStatusView) rootView, baseRecyclerView,
          statusView, refreshLayout);
    }
    // Only base_recycler_view or refresh_layout can reach this line, since statusView involves no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
