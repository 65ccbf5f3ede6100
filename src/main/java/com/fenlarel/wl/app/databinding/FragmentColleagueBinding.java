/*
 * Binds a colleague list screen under a RelativeLayout root. It holds action and title bars, a
 * search bar with a text and an icon view, a StateView, a SmartRefreshLayout, a ClassicsHeader and
 * a RecyclerView. inflate builds the fragment_colleague layout and passes its root to bind, which
 * resolves ten ids in a fixed order and throws naming the first one absent. Several fields carry
 * names that differ from their ids, so the mapping inside bind shows which view fills which field.
 */
package com.fenlarel.wl.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.kits.widgets.text.IconFontTextView;
import com.fenlarel.wl.app.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public final class FragmentColleagueBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * actionBar and titleBar share a type, so only their ids, action_bar and title_bar, tell them
   * apart.
   */
  @NonNull
  public final ActionBarCommon actionBar;

  /**
   * Filled from the id bar; a missing view is reported under that name, not under barLayout.
   */
  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout searchBar;

  /**
   * Filled from the search_text_id id. Inside bind, the same view is held by the local
   * searchTextId.
   */
  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final IconFontTextView searchViewId;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final ActionBarCommon titleBar;

  /**
   * Takes views in a fixed positional order. actionBar and titleBar share a type, as do barLayout
   * and searchBar, so swapping either pair would compile but bind the wrong views.
   */
  public FragmentColleagueBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarCommon actionBar, @NonNull RelativeLayout barLayout,
      @NonNull RecyclerView recyclerView, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout searchBar,
      @NonNull TextView searchTextView, @NonNull IconFontTextView searchViewId,
      @NonNull StateView stateView, @NonNull ActionBarCommon titleBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.barLayout = barLayout;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.searchTextView = searchTextView;
    this.searchViewId = searchViewId;
    this.stateView = stateView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the RelativeLayout root; passing attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_colleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColleagueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBarCommon actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      // The ids recyclerView and refreshLayout are written in camel case, unlike the snake-case
      // ids around them, and must match that spelling in the layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The id name is search_text_id while the field it fills is searchTextView; the failure
      // message would show search_text_id.
      id = R.id.search_text_id;
      TextView searchTextId = ViewBindings.findChildViewById(rootView, id);
      if (searchTextId == null) {
        break missingId;
      }

      id = R.id.search_view_id;
      IconFontTextView searchViewId = ViewBindings.findChildViewById(rootView, id);
      if (searchViewId == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionBarCommon titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // searchTextId is passed into the searchTextView slot. The RelativeLayout cast is reached
      // only after all ten lookups have succeeded.
      return new FragmentColleagueBinding((RelativeLayout) rootView, actionBar, barLayout,
          recyclerView, refreshHeader, refreshLayout, searchBar, searchTextId, searchViewId,
          stateView, titleBar);
    }
    // Converts the failing id to its resource name, so the message shows names such as bar or
    // search_text_id rather than the field names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
