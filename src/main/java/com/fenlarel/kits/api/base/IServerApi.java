/*
 * Declares the requests a transport must offer. No request method returns a value: each reports
 * through an ApiCallback typed with the ApiBaseResponse envelope. ServerApi forwards each call to
 * one implementation of this interface.
 */
package com.fenlarel.kits.api.base;

import com.fenlarel.kits.api.ApiBaseResponse;

import java.util.Map;

/** The transport behind ServerApi. */
public interface IServerApi {
    <T> void get(String url, Map<String, String> params, Map<String, String> extraHeaders, boolean isCache, ApiCallback<ApiBaseResponse<T>> callback);

    <T> void post(String url, String json, ApiCallback<ApiBaseResponse<T>> callback);

    <T> void post(String url, Map<String, Object> params, Map<String, String> extraHeaders, boolean isReqIdp, ApiCallback<ApiBaseResponse<T>> callback);

    <T> void login_post(String url, Map<String, String> urlParams, ApiCallback<ApiBaseResponse<T>> callback);

    <T> void login_get(String url, Map<String, String> urlParams, ApiCallback<ApiBaseResponse<T>> callback);

    <T> void delete(String url, Map<String, String> params, ApiCallback<ApiBaseResponse<T>> callback);

    <T> void put(String url, Map<String, String> params, ApiCallback<ApiBaseResponse<T>> callback);

    /**
     * Unlike the other methods, this is a plain synchronous lookup of a URL's port.
     */
    String getClientPort(String url);
}
