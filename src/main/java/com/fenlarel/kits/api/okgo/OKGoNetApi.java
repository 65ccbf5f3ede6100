package com.fenlarel.kits.api.okgo;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;

import java.util.HashMap;
import java.util.Map;

/** The kit's form-style calls, on the app's server API. */
public final class OKGoNetApi {
    public static final OKGoNetApi INSTANCE = new OKGoNetApi();

    private OKGoNetApi() {
    }

    /**
     * POSTs params as JSON to url (relative to the API base), signed and with the user's token.
     * isCache: an earlier identical reply may answer first; isReqIdp: the path belongs to the
     * identity service, which the API base serves too.
     */
    public <T> void post(String url, Map<String, String> params, boolean isCache, boolean isReqIdp,
                         ApiServerCallback<ApiBaseResponse<T>> callback) {
        Map<String, Object> body = new HashMap<>();
        if (params != null) {
            body.putAll(params);
        }
        ServerApi.INSTANCE.post(url, body, null, isCache, callback);
    }
}
