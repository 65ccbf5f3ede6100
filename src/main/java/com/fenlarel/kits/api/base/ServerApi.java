/*
 * A singleton facade that implements IServerApi by passing each call, arguments unchanged, to the
 * transport given to init. It adds no logic of its own. init must run before any request, because
 * the transport field starts null and every method calls through it.
 */
package com.fenlarel.kits.api.base;

import com.fenlarel.kits.api.ApiBaseResponse;

import java.util.Map;

/** The app's API facade; the transport is installed once at start-up. */
public final class ServerApi implements IServerApi {
    /**
     * The only instance, since the constructor is private.
     */
    public static final ServerApi INSTANCE = new ServerApi();
    private IServerApi api;

    private ServerApi() {
    }

    /**
     * A later call replaces the transport for all requests made after it; requests already handed
     * over are unaffected.
     */
    public void init(IServerApi serverApi) {
        api = serverApi;
    }

    @Override
    public <T> void get(String url, Map<String, String> params, Map<String, String> extraHeaders, boolean isCache, ApiCallback<ApiBaseResponse<T>> callback) {
        // The cache flag and extra headers are only passed on; what they do is up to the installed
        // transport.
        api.get(url, params, extraHeaders, isCache, callback);
    }

    @Override
    public <T> void post(String url, String json, ApiCallback<ApiBaseResponse<T>> callback) {
        api.post(url, json, callback);
    }

    @Override
    public <T> void post(String url, Map<String, Object> params, Map<String, String> extraHeaders, boolean isReqIdp, ApiCallback<ApiBaseResponse<T>> callback) {
        api.post(url, params, extraHeaders, isReqIdp, callback);
    }

    @Override
    public <T> void login_post(String url, Map<String, String> urlParams, ApiCallback<ApiBaseResponse<T>> callback) {
        api.login_post(url, urlParams, callback);
    }

    @Override
    public <T> void login_get(String url, Map<String, String> urlParams, ApiCallback<ApiBaseResponse<T>> callback) {
        api.login_get(url, urlParams, callback);
    }

    @Override
    public <T> void delete(String url, Map<String, String> params, ApiCallback<ApiBaseResponse<T>> callback) {
        api.delete(url, params, callback);
    }

    @Override
    public <T> void put(String url, Map<String, String> params, ApiCallback<ApiBaseResponse<T>> callback) {
        api.put(url, params, callback);
    }

    @Override
    public String getClientPort(String url) {
        // Even the port lookup goes through the transport, so it also needs init to have run.
        return api.getClientPort(url);
    }
}
