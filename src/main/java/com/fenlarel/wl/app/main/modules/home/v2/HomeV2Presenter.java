/*
 * Fires three independent GETs on each loadData call: the user card, the action bars and the logo.
 * The bars request reuses home v1's path and language parameter. Only the card request drives the
 * page state, through a StateViewEvent on the event bus rather than through the view. The bars and
 * logo responses go straight to the view, null data included.
 */
package com.fenlarel.wl.app.main.modules.home.v2;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.home.V2.MyMedalModel;
import com.fenlarel.kits.api.model.home.V2.SilingModel;
import com.fenlarel.kits.api.model.home.V2.UserApiModel;
import com.fenlarel.kits.api.model.home.V2.WalletApiModel;
import com.fenlarel.kits.events.StateViewEvent;
import com.fenlarel.kits.widgets.stateview.StateView;
import com.fenlarel.wl.app.main.modules.home.AppIconsPresenter;

import java.util.List;

import eventbus.EventBusUtils;

/**
 * Loads home v2's header: the user card (person, medals, marks, wallet), the lego bar's actions and logo. The card's
 * request shows the content state, then tells the view it is loaded, or shows the error state when it fails.
 */
public class HomeV2Presenter {
    public static final String CARD_PATH = "/ecosaasportal/api/ecosaas/portal/app/home/userCard";
    public static final String LOGO_PATH = "/ecosaasportal/api/ecosaas/portal/app/home/logo";

    private final HomeV2Contract.HomeView view;

    public HomeV2Presenter(HomeV2Contract.HomeView view) {
        this.view = view;
    }

    public void loadData() {
        ServerApi.INSTANCE.get(CARD_PATH, null, null, false, new ApiServerCallback<ApiBaseResponse<UserCard>>() {
            @Override
            public void onSuccess(ApiBaseResponse<UserCard> response) {
                UserCard card = response.data;
                // Posted before the null check, so a success with no card still shows the content
                // state.
                EventBusUtils.post(new StateViewEvent(StateView.STATE_CONTENT));
                if (card != null) {
                    UserApiModel user = card.user;
                    // The listener captures this response's user, so its answer is fixed: false
                    // when the card carries no user.
                    view.showUserInfo(user, card.medals, card.silings, card.wallet,
                            () -> user != null && user.showServiceDuration);
                }
                // Called on every success, with or without a card, but never on error, so a failed
                // card request leaves the reload unfinished.
                view.onLoaded();
            }

            @Override
            public void onError(int code, String message) {
                EventBusUtils.post(new StateViewEvent(StateView.STATE_ERROR));
            }
        });
        ServerApi.INSTANCE.get(AppIconsPresenter.BARS_PATH, AppIconsPresenter.languageParams(), null, false,
                new ApiServerCallback<ApiBaseResponse<List<AppBarModel>>>() {
                    @Override
                    public void onSuccess(ApiBaseResponse<List<AppBarModel>> response) {
                        view.showAppBars(response.data);
                    }
                });
        ServerApi.INSTANCE.get(LOGO_PATH, null, null, false, new ApiServerCallback<ApiBaseResponse<String>>() {
            @Override
            public void onSuccess(ApiBaseResponse<String> response) {
                view.showAppBarLogo(response.data);
            }
        });
    }

    /** The server's user card. */
    public static class UserCard {
        /**
         * Each field may be null; all four go to showUserInfo unchanged.
         */
        public UserApiModel user;
        public List<MyMedalModel> medals;
        public List<SilingModel> silings;
        public WalletApiModel wallet;
    }
}
