/*
 * Gives typed access to the activity_main layout: a RelativeLayout root holding two CoverViews, a
 * CommonTabLayout, a ViewPager2 and a WaterMarkView. inflate creates the tree from the layout,
 * adds it to a parent only on request and passes the root to bind. bind makes contentLayout the
 * root itself, then looks up five children in order; the first one absent ends the search and is
 * named in the thrown exception.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlarel.kits.widgets.tablayout.CommonTabLayout;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.WaterMarkView;
import com.fenlarel.wl.app.widgets.CoverView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the root in bind, so it and rootView always refer to the same view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CoverView coverBottomView;

  @NonNull
  public final CoverView coverTopView;

  @NonNull
  public final CommonTabLayout mainTabGroup;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WaterMarkView wmv;

  /**
   * Two RelativeLayouts and two CoverViews sit side by side, so swapping coverBottomView and
   * coverTopView, or rootView and contentLayout, compiles but binds the wrong views.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull CoverView coverBottomView,
      @NonNull CoverView coverTopView, @NonNull CommonTabLayout mainTabGroup,
      @NonNull ViewPager2 viewPager, @NonNull WaterMarkView wmv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverBottomView = coverBottomView;
    this.coverTopView = coverTopView;
    this.mainTabGroup = mainTabGroup;
    this.viewPager = viewPager;
    this.wmv = wmv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
     if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails at once with
      // ClassCastException. No break can occur here, so id needs no value yet.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Lookups run cover_bottom_view, cover_top_view, main_tab_group, view_pager, wmv. For
      // example, with cover_top_view and view_pager both missing, the search stops at
      // cover_top_view and only that ID is reported.
      id = R.id.cover_bottom_view;
      CoverView coverBottomView = ViewBindings.findChildViewById(rootView, id);
      if (coverBottomView == null) {
        break missingId;
      }

      id = R.id.cover_top_view;
      CoverView coverTopView = ViewBindings.findChildViewById(rootView, id);
      if (coverTopView == null) {
        break missingId;
      }

      id = R.id.main_tab_group;
      CommonTabLayout mainTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainTabGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wmv;
      WaterMarkView wmv = ViewBindings.findChildViewById(rootView, id);
      if (wmv == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once through contentLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, contentLayout, coverBottomView,
          coverTopView, mainTabGroup, viewPager, wmv);
    }
    // getResourceName converts the int in id to a package:id/entry name, so the message names the
    // exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
