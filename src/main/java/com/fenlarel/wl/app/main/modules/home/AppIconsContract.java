package com.fenlarel.wl.app.main.modules.home;

import com.fenlarel.kits.api.model.home.AppBarModel;
import com.fenlarel.kits.api.model.icons.AppIconList;

import java.util.List;

/** Home v1's header: the icon grid and banners, the forced update, the load state and the action bars. */
public interface AppIconsContract {
    interface IAppIconsView {
        void showIconList(AppIconList iconList);

        void showForceUpdate(boolean limitShowUpdate, String updateDownUrl, String updateVersion);

        void showState(int stateFlag);

        void updateActionBars(List<AppBarModel> actions);
    }
}
