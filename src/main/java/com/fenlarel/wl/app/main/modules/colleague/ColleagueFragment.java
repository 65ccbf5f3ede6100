/*
 * Shows the paged colleague list. load builds the query from departmentId and a page number; its
 * callback either replaces the list (page 1) or appends to it, then tells the load-more module
 * whether more may follow. The page field holds the last page that loaded successfully, so
 * load-more asks for page + 1 while refresh, retry and showDepartment restart at 1. A department
 * set through showDepartment stays in force for every later load.
 */
package com.fenlarel.wl.app.main.modules.colleague;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.model.colleague.Colleague;
import com.fenlarel.kits.baseclasses.fragment.BaseViewBindingFragment;
import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.databinding.FragmentColleagueBinding;
import com.fenlarel.wl.app.main.modules.colleague.adapter.ColleagueAdapter;
import com.fenlarel.wl.app.modules.search.SearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The colleague tab: the colleague list from the server (everyone's, or one department's once the main screen
 * hands one over), page by page (pull to refresh reloads the first page, the list's end loads the next); the
 * search bar opens the search.
 */
public class ColleagueFragment extends BaseViewBindingFragment<FragmentColleagueBinding> {
    public static final String LIST_PATH = "/ecosaasportal/api/ecosaas/portal/app/colleague/list";
    /**
     * Doubles as the end-of-list test: a page shorter than this is taken as the last one.
     */
    public static final int PAGE_SIZE = 20;

    public ColleagueAdapter adapter;
    public int page = 1;
    /** The department the list shows (a department picked in the search), or null for everyone. */
    public String departmentId;

    @Override
    public FragmentColleagueBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentColleagueBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        binding.titleBar.getTitleTextView().setText(R.string.colleague_title);
        adapter = new ColleagueAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The listener reads page when it fires, so it always follows the last successful page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(page + 1));
        binding.refreshLayout.setOnRefreshListener(layout -> load(1));
        binding.searchBar.setOnClickListener(v -> SearchActivity.Companion.start(v.getContext(), null));
        binding.stateView.setOnRetryClickListener(state -> load(1));
        binding.stateView.showState(StateView.STATE_LOADING);
        load(1);
    }

    /**
     * Uses binding, so it can run only while the fragment's view exists.
     */
    public void showDepartment(String id) {
        departmentId = id;
        binding.stateView.showState(StateView.STATE_LOADING);
        load(1);
    }

    public void load(int page) {
        Map<String, String> params = new HashMap<>();
        // Without a department the parameter is left out, and the request is unfiltered.
        if (departmentId != null) params.put("departmentId", departmentId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(PAGE_SIZE));
        ServerApi.INSTANCE.get(LIST_PATH, params, null, false, new ApiServerCallback<ApiBaseResponse<List<Colleague>>>() {
            @Override
            public void onSuccess(ApiBaseResponse<List<Colleague>> response) {
                // The answer can arrive after the views are gone; a null binding ends the callback
                // without touching them.
                if (binding == null) return;
                List<Colleague> rows = response.data;
                // Updated only on success, so after a failed load-more the next attempt asks for
                // the same page again.
                ColleagueFragment.this.page = page;
                binding.refreshLayout.finishRefresh();
                if (page == 1) {
                    adapter.setList(rows);
                    binding.stateView.showState(rows == null || rows.isEmpty() ? StateView.STATE_EMPTY : StateView.STATE_CONTENT);
                } else if (rows != null) {
                    adapter.addData(rows);
                }
                // For example, 20 rows keep load-more open, while 7 rows or a null list end it. A
                // full last page costs one more request, which then comes back short.
                if (rows == null || rows.size() < PAGE_SIZE) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (binding == null) return;
                // false marks the refresh as failed.
                binding.refreshLayout.finishRefresh(false);
                // A failed first page shows the error state, whose retry reloads page 1. A failed
                // later page keeps the rows already shown and marks load-more as failed.
                if (page == 1) {
                    binding.stateView.showState(StateView.STATE_ERROR);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
