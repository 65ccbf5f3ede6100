/*
 * Binds item_binder_department_view, a LinearLayout root holding a RecyclerView plus an included
 * header and footer. The two included layouts are not stored as plain views: bind finds each
 * include's root by id and wraps it with that layout's own binding class. Callers then reach the
 * header and footer children through these nested bindings. Lookup order is footer, then header,
 * then recycler, and a missing one aborts with its id in the message.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.wl.app.R;

public final class ItemBinderDepartmentViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the view found at footer_view_include; the field name differs from that
   * layout id.
   */
  @NonNull
  public final ViewSearchColleagueFooterBinding footerView;

  @NonNull
  public final ViewSearchColleagueHeaderBinding headerView;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemBinderDepartmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSearchColleagueFooterBinding footerView,
      @NonNull ViewSearchColleagueHeaderBinding headerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinderDepartmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderDepartmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_binder_department_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderDepartmentViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.footer_view_include;
      // Found as a plain View because it is only handed on to the footer binding's bind, which
      // does its own typed lookups.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind are not caught here, so a problem inside the footer
      // layout also surfaces from this call.
      ViewSearchColleagueFooterBinding binding_footerView = ViewSearchColleagueFooterBinding.bind(footerView);

      id = R.id.header_view_include;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ViewSearchColleagueHeaderBinding binding_headerView = ViewSearchColleagueHeaderBinding.bind(headerView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemBinderDepartmentViewBinding((LinearLayout) rootView, binding_footerView,
          binding_headerView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
