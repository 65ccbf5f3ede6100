/*
 * Issues home v1's requests and passes the results to the view. loadActionBars and loadIcons are
 * independent GETs whose only parameter is the app language. loadIcons also starts the version
 * check right after queuing its request, so the two answers can come back in either order.
 */
package com.fenlarel.wl.app.main.modules.home;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.icons.AppIconList;
import com.fenlarel.kits.widgets.stateview.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appconfig.AppInitializer;
import remoteconfig.RemoteConfigApi;

/**
 * Loads home v1's data: the action bars, then the icon list (with banners) and the version check. A loaded
 * list goes to showIconList, which is what loads the home page; a failed one shows the error state, an
 * empty answer the empty state.
 */
public class AppIconsPresenter {
    public static final String ICONS_PATH = "/ecosaasportal/api/ecosaas/portal/app/home/icons";
    public static final String BARS_PATH = "/ecosaasportal/api/ecosaas/portal/app/home/appBars";

    private final AppIconsContract.IAppIconsView view;

    public AppIconsPresenter(AppIconsContract.IAppIconsView view) {
        this.view = view;
    }

    /**
     * Also used by HomeV2Presenter for its bars request.
     */
    public static Map<String, String> languageParams() {
        Map<String, String> params = new HashMap<>();
        params.put("language", AppInitializer.getInstance().getLanguage());
        return params;
    }

    public void loadActionBars() {
        ServerApi.INSTANCE.get(BARS_PATH, languageParams(), null, false,
                new ApiServerCallback<ApiBaseResponse<List<AppBarModel>>>() {
                    @Override
                    public void onSuccess(ApiBaseResponse<List<AppBarModel>> response) {
                        // A null list becomes an empty one, so the view always receives a list.
                        view.updateActionBars(response.data != null ? response.data : new ArrayList<>());
                    }
                });
    }

    public void loadIcons() {
        ServerApi.INSTANCE.get(ICONS_PATH, languageParams(), null, false,
                new ApiServerCallback<ApiBaseResponse<AppIconList>>() {
                    @Override
                    public void onSuccess(ApiBaseResponse<AppIconList> response) {
                        // A success with no data counts as the empty state, not an error.
                        if (response.data == null) {
                            view.showState(StateView.STATE_EMPTY);
                        } else {
                            view.showIconList(response.data);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.showState(StateView.STATE_ERROR);
                    }
                });
        // Runs with every icon load, so each icon refresh also repeats the version check.
        checkUpdate();
    }

    private void checkUpdate() {
        RemoteConfigApi.fetchVersion(info -> {
            // A null info leaves the view untouched.
            if (info != null) {
                view.showForceUpdate(info.forceUpdate, info.downloadUrl, info.latestVersion);
            }
        });
    }
}
