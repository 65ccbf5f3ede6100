/*
 * Gives typed access to the fragment_home tree, a HomeRootLayout root with action bars, an icon
 * header, a scroller, a state view, a theme image and a web view holder beneath it. inflate
 * inflates the layout and passes the root to bind. bind resolves eight child IDs in a fixed order
 * and calls the private constructor only when all are found. The constructor stores the root
 * twice, as rootView and homeContent, so both fields always name the same object.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.modules.home.AppIconsLayout;
import com.fenlarel.wl.app.main.modules.home.CoverActionBar;
import com.fenlarel.wl.app.main.modules.home.HomeActionBar;
import com.fenlarel.wl.app.main.modules.home.HomeRootLayout;
import com.fenlarel.wl.app.main.modules.home.widget.ScrollerWebview;
import com.fenlarel.wl.app.main.modules.home.widget.ThemeRoundImageView;
import com.fenlarel.wl.app.widgets.scroller.ConsecutiveScrollerLayout;

/** Binding for fragment_home, a HomeRootLayout root (homeContent is the root itself). */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final HomeRootLayout rootView;

  @NonNull
  public final HomeRootLayout homeContent;

  /**
   * Typed only as ViewGroup, so any container class under body_view satisfies the binding, and
   * callers needing more must cast it themselves.
   */
  @NonNull
  public final ViewGroup bodyView;

  @NonNull
  public final CoverActionBar coverActionBar;

  @NonNull
  public final AppIconsLayout headerView;

  @NonNull
  public final HomeActionBar homeActionBar;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final ThemeRoundImageView themeImageView;

  @NonNull
  public final ScrollerWebview webViewHolder;

  /**
   * Private, so bind is the only way to build an instance, and every child field has passed its
   * null check by the time it is stored.
   */
  private FragmentHomeBinding(@NonNull HomeRootLayout rootView, @NonNull ViewGroup bodyView,
      @NonNull CoverActionBar coverActionBar, @NonNull AppIconsLayout headerView,
      @NonNull HomeActionBar homeActionBar, @NonNull ConsecutiveScrollerLayout scrollLayout,
      @NonNull StateView stateView, @NonNull ThemeRoundImageView themeImageView,
      @NonNull ScrollerWebview webViewHolder) {
    this.rootView = rootView;
    // homeContent is never looked up by ID, so no missing-view error can name it and the layout
    // needs no extra ID for it.
    this.homeContent = rootView;
    this.bodyView = bodyView;
    this.coverActionBar = coverActionBar;
    this.headerView = headerView;
    this.homeActionBar = homeActionBar;
    this.scrollLayout = scrollLayout;
    this.stateView = stateView;
    this.themeImageView = themeImageView;
    this.webViewHolder = webViewHolder;
  }

  @Override
  @NonNull
  public HomeRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the addView below attaches it only when attachToParent is
    // true, which then requires a non-null parent. No single-argument inflate exists here, so
    // callers always pass a parent or null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The root binds itself in onFinishInflate, and the fragment binds it again after inflating. */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID under lookup, so a break carries the first missing one to the error
    // path. For example, if header_view is absent, body_view and cover_action_bar are already
    // found, the remaining five lookups are skipped, and the message names header_view.
    missingId: {
      id = R.id.body_view;
      ViewGroup bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) break missingId;
      id = R.id.cover_action_bar;
      CoverActionBar coverActionBar = ViewBindings.findChildViewById(rootView, id);
      if (coverActionBar == null) break missingId;
      id = R.id.header_view;
      AppIconsLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) break missingId;
      id = R.id.home_action_bar;
      HomeActionBar homeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (homeActionBar == null) break missingId;
      id = R.id.scroll_layout;
      ConsecutiveScrollerLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) break missingId;
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) break missingId;
      id = R.id.theme_image_view;
      ThemeRoundImageView themeImageView = ViewBindings.findChildViewById(rootView, id);
      if (themeImageView == null) break missingId;
      id = R.id.web_view_holder;
      ScrollerWebview webViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (webViewHolder == null) break missingId;
      // The root is cast unchecked to HomeRootLayout, so the layout's root element must be that
      // class or a subclass.
      return new FragmentHomeBinding((HomeRootLayout) rootView, bodyView, coverActionBar, headerView,
          homeActionBar, scrollLayout, stateView, themeImageView, webViewHolder);
    }
    // Reached only through a break, so the exception names exactly one missing view, the earliest
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
