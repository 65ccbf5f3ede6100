/*
 * Binds the item_binder_employee_view layout: a LinearLayout root holding a RecyclerView and two
 * included sub-layouts, each wrapped in its own generated binding. The inflate overloads inflate
 * the layout and delegate to bind. bind finds each include's root by ID and hands it to that
 * include's bind, then builds this holder with the RecyclerView.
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

public final class ItemBinderEmployeeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included footer rather than a plain view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ViewSearchColleagueFooterBinding footerView;

  @NonNull
  public final ViewSearchColleagueHeaderBinding headerView;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemBinderEmployeeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSearchColleagueFooterBinding footerView,
      @NonNull ViewSearchColleagueHeaderBinding headerView,
      @NonNull RecyclerView recyclerView) {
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
  public static ItemBinderEmployeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinderEmployeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_binder_employee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinderEmployeeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This method only checks that the footer's root exists; what is checked inside the include
      // is left to ViewSearchColleagueFooterBinding.bind.
      id = R.id.footer_view_include;
      View footerViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerViewInclude == null) {
        break missingId;
      }
      // The footer is bound before the header is looked up, so when both are broken, the footer's
      // problem surfaces first.
      ViewSearchColleagueFooterBinding footerView = ViewSearchColleagueFooterBinding.bind(footerViewInclude);

      id = R.id.header_view_include;
      View headerViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerViewInclude == null) {
        break missingId;
      }
      ViewSearchColleagueHeaderBinding headerView = ViewSearchColleagueHeaderBinding.bind(headerViewInclude);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemBinderEmployeeViewBinding((LinearLayout) rootView, footerView, headerView,
          recyclerView);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
