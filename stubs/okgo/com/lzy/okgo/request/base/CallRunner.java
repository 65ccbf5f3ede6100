// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.MemoryCache;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Runs one execute(): onStart on the calling thread; for FIRST_CACHE_THEN_REQUEST a cached body
 * (converted on a worker thread) is delivered first; the call is enqueued on OkHttp's dispatcher and
 * re-sent on IOException up to retryCount times; 404 and 5xx become an HttpException, anything else
 * goes through convertResponse; results and onFinish are posted to the main thread.
 */
final class CallRunner<T> {
    private static final String TAG = "OkGo";

    private final Request<T, ?> request;
    private final Callback<T> callback;
    private final Handler delivery;
    private int attempts;

    CallRunner(Request<T, ?> request, Callback<T> callback) {
        this.request = request;
        this.callback = callback;
        this.delivery = OkGo.getInstance().getDelivery();
    }

    void start() {
        callback.onStart(request);
        final okhttp3.Request raw;
        try {
            raw = request.buildRequest();
        } catch (RuntimeException e) {
            deliverError(null, null, e);
            return;
        }
        final OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final String key = request.getCacheMode() == CacheMode.FIRST_CACHE_THEN_REQUEST ? request.cacheKeyFor(raw) : null;
        final okhttp3.Response cached = key == null ? null : MemoryCache.get(key, request.getCacheTime(), raw);
        if (cached == null) {
            send(client.newCall(raw), key);
            return;
        }
        client.dispatcher().executorService().execute(() -> {
            deliverCache(cached, key);
            send(client.newCall(raw), key);
        });
    }

    private void deliverCache(okhttp3.Response cached, String key) {
        final T body;
        try {
            body = callback.convertResponse(cached);
        } catch (Throwable t) {
            Log.w(TAG, "cached body for " + key + " could not be converted, dropped: " + t);
            MemoryCache.remove(key);
            return;
        } finally {
            cached.close();
        }
        delivery.post(() -> {
            try {
                callback.onCacheSuccess(Response.success(true, body, null, cached));
            } catch (RuntimeException e) {
                Log.e(TAG, "onCacheSuccess threw", e);
            }
        });
    }

    private void send(Call call, String key) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Every IOException on a call that was not cancelled is retried here, while OkGo
                // retries only a SocketTimeoutException.
                if (!c.isCanceled() && attempts < request.getRetryCount()) {
                    attempts++;
                    Log.d(TAG, "retry " + attempts + "/" + request.getRetryCount() + " " + c.request().url() + " after " + e);
                    send(c.clone(), key);
                    return;
                }
                deliverError(c, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                handleResponse(c, response, key);
            }
        });
    }

    private void handleResponse(Call call, okhttp3.Response response, String key) {
        int code = response.code();
        if (code == 404 || code >= 500) {
            response.close();
            deliverError(call, response, new HttpException(response));
            return;
        }
        try {
            okhttp3.Response toConvert = response;
            byte[] bytes = null;
            ResponseBody responseBody = response.body();
            if (key != null && responseBody != null) {
                MediaType type = responseBody.contentType();
                bytes = responseBody.bytes();
                toConvert = response.newBuilder().body(ResponseBody.create(bytes, type)).build();
            }
            T body = callback.convertResponse(toConvert);
            if (bytes != null && response.isSuccessful()) MemoryCache.put(key, response, bytes);
            deliverSuccess(call, response, body);
        } catch (Throwable t) {
            deliverError(call, response, t);
        } finally {
            response.close();
        }
    }

    private void deliverSuccess(Call call, okhttp3.Response raw, T body) {
        delivery.post(() -> {
            try {
                callback.onSuccess(Response.success(false, body, call, raw));
            } catch (RuntimeException e) {
                Log.e(TAG, "onSuccess threw", e);
                callback.onError(Response.error(false, call, raw, e));
            } finally {
                callback.onFinish();
            }
        });
    }

    private void deliverError(Call call, okhttp3.Response raw, Throwable t) {
        delivery.post(() -> {
            try {
                callback.onError(Response.error(false, call, raw, t));
            } finally {
                callback.onFinish();
            }
        });
    }
}
