// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Result listener. onStart runs on the thread calling execute; convertResponse on an OkHttp thread;
 * onCacheSuccess, onSuccess / onError and then onFinish on the Android main thread.
 */
@SuppressWarnings("rawtypes")
public interface Callback<T> extends Converter<T> {
    void onStart(Request<T, ? extends Request> request);

    void onCacheSuccess(Response<T> response);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
