// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.OkHttpClient;

/** Global settings (client, common headers, cache and retry defaults) and the request factories. */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private volatile Application context;
    private volatile OkHttpClient okHttpClient;
    private volatile CacheMode cacheMode = CacheMode.NO_CACHE;
    private volatile long cacheTime = -1L;
    private volatile int retryCount = 0;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private Handler delivery;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        this.okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode mode) {
        this.cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Maximum age of a cached body in milliseconds; -1 keeps it forever. */
    public OkGo setCacheTime(long millis) {
        this.cacheTime = millis < -1 ? -1 : millis;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /** How many times a request is sent again after a network (IO) failure. */
    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.put(headers);
        }
        return this;
    }

    /** A copy of the headers sent with every request. */
    public HttpHeaders getCommonHeaders() {
        synchronized (commonHeaders) {
            HttpHeaders copy = new HttpHeaders();
            copy.put(commonHeaders);
            return copy;
        }
    }

    /** Handler on the Android main thread, where results are delivered. */
    public synchronized Handler getDelivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }
}
