package remoteconfig;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.model.config.Policy;

import java.util.HashMap;
import java.util.Map;

import callback.ApiCallback;
import device.AppInfo;
import eventbus.EventBusUtils;

/**
 * The settings the app asks the server for at start: UI version, privacy policy, newest version. A reply
 * that is not a success comes as onFailure (the transport turns it into an error).
 */
public final class RemoteConfigApi {
    public static final String UI_VERSION_PATH = "/ecosaasportal/api/ecosaas/portal/app/setting/uiVersion";
    public static final String POLICY_PATH = "/ecosaasportal/api/ecosaas/portal/app/setting/policy";
    public static final String VERSION_PATH = "/ecosaasportal/api/ecosaas/portal/app/version/check";

    private RemoteConfigApi() {
    }

    public static void fetchUiVersion(ApiCallback<String> callback) {
        ServerApi.INSTANCE.get(UI_VERSION_PATH, null, null, false, new ApiServerCallback<ApiBaseResponse<String>>() {
            @Override
            public void onSuccess(ApiBaseResponse<String> response) {
                callback.onSuccess(response.data);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    public static void fetchPolicy(ApiCallback<Policy> callback) {
        ServerApi.INSTANCE.get(POLICY_PATH, null, null, false, new ApiServerCallback<ApiBaseResponse<Policy>>() {
            @Override
            public void onSuccess(ApiBaseResponse<Policy> response) {
                callback.onSuccess(response.data);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /** Asks whether this version must update, and posts the answer (sticky) for the main screen. */
    public static void checkUpdate() {
        fetchVersion(info -> {
            if (info != null) EventBusUtils.postSticky(info);
        });
    }

    /** The server's answer to the version check for this app's version. */
    public static void fetchVersion(ApiCallback<VersionInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppInfo.getVersionName());
        ServerApi.INSTANCE.get(VERSION_PATH, params, null, false, new ApiServerCallback<ApiBaseResponse<VersionInfo>>() {
            @Override
            public void onSuccess(ApiBaseResponse<VersionInfo> response) {
                callback.onSuccess(response.data);
            }
        });
    }

    /** The server's answer to the version check. */
    public static class VersionInfo {
        public String latestVersion;
        public boolean forceUpdate;
        public String downloadUrl;
    }
}
