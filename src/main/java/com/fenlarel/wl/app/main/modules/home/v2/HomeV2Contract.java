package com.fenlarel.wl.app.main.modules.home.v2;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.home.V2.MyMedalModel;
import com.fenlarel.kits.api.model.home.V2.SilingModel;
import com.fenlarel.kits.api.model.home.V2.UserApiModel;
import com.fenlarel.kits.api.model.home.V2.WalletApiModel;

import java.util.List;

/** Home v2's header: the user card, the lego bar's actions and its logo, and the end of its reload. */
public interface HomeV2Contract {
    interface HomeView {
        void showUserInfo(UserApiModel user, List<MyMedalModel> medals, List<SilingModel> silings,
                          WalletApiModel wallet, UserCardActions.Listener callback);

        void showAppBars(List<AppBarModel> list);

        void showAppBarLogo(String logoUrl);

        /** The card's request answered: the header's reload is done. */
        void onLoaded();
    }
}
