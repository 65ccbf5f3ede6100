// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/** One request being put together; the setters return the concrete request type R for chaining. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected int retryCount;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        this.cacheMode = okGo.getCacheMode();
        this.cacheTime = okGo.getCacheTime();
        this.retryCount = okGo.getRetryCount();
    }

    /** Adds the entries (a null value is sent as an empty string). */
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null) params.put(key, value == null ? "" : value);
        return (R) this;
    }

    /** Adds to (does not replace) the headers set so far; same-name headers are overwritten. */
    public R headers(HttpHeaders h) {
        headers.put(h);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return (R) this;
    }

    public R cacheKey(String key) {
        this.cacheKey = key;
        return (R) this;
    }

    public R cacheTime(long millis) {
        this.cacheTime = millis < -1 ? -1 : millis;
        return (R) this;
    }

    public R retryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = count;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Whether params go into the URL query (otherwise the subclass puts them in the body). */
    protected boolean paramsInUrl() {
        return true;
    }

    /** The body to send, or null for none. */
    protected abstract RequestBody generateRequestBody();

    /** Key for the in-memory cache: cacheKey if set, else method and full URL. */
    protected String defaultCacheKey(okhttp3.Request raw) {
        return raw.method() + " " + raw.url();
    }

    final String cacheKeyFor(okhttp3.Request raw) {
        return cacheKey != null ? cacheKey : defaultCacheKey(raw);
    }

    /** Builds the OkHttp request: URL (+ query params), common headers then request headers, body. */
    public okhttp3.Request buildRequest() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("invalid url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (paramsInUrl()) {
            for (Map.Entry<String, String> e : params.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().toMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.toMap().entrySet()) builder.header(e.getKey(), e.getValue());
        builder.method(method, generateRequestBody());
        return builder.build();
    }

    /** Sends the request asynchronously; see {@link Callback} for the threads each method runs on. */
    public void execute(Callback<T> callback) {
        if (callback == null) throw new IllegalArgumentException("callback == null");
        new CallRunner<>(this, callback).start();
    }
}
