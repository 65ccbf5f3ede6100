// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Base callback: only convertResponse is left to subclasses; the on* methods do nothing by default. */
@SuppressWarnings("rawtypes")
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response == null ? null : response.getException();
        if (e != null) Log.w("OkGo", "request failed: " + e);
    }

    @Override
    public void onFinish() {
    }
}
