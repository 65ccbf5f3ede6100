/*
 * Binds the fragment_home_v2 tree, a HomeV2RootLayout root holding a title bar, a body, a user
 * header, a web view, a state view and a scroller. inflate inflates the layout and hands the root
 * to bind, which checks six child IDs in order before calling the private constructor. Three pairs
 * of fields are filled from a single value each, so each pair always refers to one object.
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
import com.fenlarel.wl.app.main.modules.home.v2.HomeLegoBar;
import com.fenlarel.wl.app.main.modules.home.v2.HomeUserLayout;
import com.fenlarel.wl.app.main.modules.home.v2.HomeV2RootLayout;
import com.fenlarel.wl.app.main.modules.home.widget.ScrollerWebview;
import com.fenlarel.wl.app.widgets.scroller.ConsecutiveScrollerLayout;

/**
 * Binding for fragment_home_v2, a HomeV2RootLayout root (headerLayout is the root itself). The lego bar is
 * both titleBarLayout and appBarView, the user card both userHeader and themeHeaderView: one view each.
 */
public final class FragmentHomeV2Binding implements ViewBinding {
  @NonNull
  public final HomeV2RootLayout rootView;

  @NonNull
  public final HomeV2RootLayout headerLayout;

  @NonNull
  public final HomeLegoBar titleBarLayout;

  @NonNull
  public final HomeLegoBar appBarView;

  @NonNull
  public final ViewGroup bodyLayout;

  @NonNull
  public final HomeUserLayout userHeader;

  @NonNull
  public final HomeUserLayout themeHeaderView;

  @NonNull
  public final ScrollerWebview webView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /**
   * Takes seven views but fills ten fields, because the root, the title bar and the user header
   * are each stored under two names.
   */
  private FragmentHomeV2Binding(@NonNull HomeV2RootLayout rootView, @NonNull HomeLegoBar titleBarLayout,
      @NonNull ViewGroup bodyLayout, @NonNull HomeUserLayout userHeader, @NonNull ScrollerWebview webView,
      @NonNull StateView stateView, @NonNull ConsecutiveScrollerLayout scrollerLayout) {
    this.rootView = rootView;
    this.headerLayout = rootView;
    this.titleBarLayout = titleBarLayout;
    // appBarView has no ID lookup of its own, so the layout needs only title_bar_layout, and
    // anything done through either field affects the same view.
    this.appBarView = titleBarLayout;
    this.bodyLayout = bodyLayout;
    this.userHeader = userHeader;
    // Like appBarView, themeHeaderView is a second name for userHeader and cannot fail separately
    // in bind.
    this.themeHeaderView = userHeader;
    this.webView = webView;
    this.stateView = stateView;
    this.scrollerLayout = scrollerLayout;
  }

  @Override
  @NonNull
  public HomeV2RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order. If user_header is absent, title_bar_layout and body_layout
    // are already found, the last three IDs are skipped, and id still names user_header for the
    // error below.
    missingId: {
      id = R.id.title_bar_layout;
      HomeLegoBar titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) break missingId;
      id = R.id.body_layout;
      ViewGroup bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) break missingId;
      id = R.id.user_header;
      HomeUserLayout userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) break missingId;
      id = R.id.web_view;
      ScrollerWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) break missingId;
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) break missingId;
      id = R.id.scroller_layout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) break missingId;
      // The root is cast unchecked, so the layout's root element must be a HomeV2RootLayout.
      return new FragmentHomeV2Binding((HomeV2RootLayout) rootView, titleBarLayout, bodyLayout, userHeader,
          webView, stateView, scrollerLayout);
    }
    // Reached only by a break, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
