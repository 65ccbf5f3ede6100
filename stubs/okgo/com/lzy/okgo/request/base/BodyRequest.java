// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.request.base;

import android.util.Log;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * A request that can carry a body. With a JSON body the params go to the URL query only when
 * isSpliceUrl(true); without one they are sent as a form body unless isSpliceUrl(true).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    protected String json;
    protected boolean spliceUrl;

    protected BodyRequest(String method, String url) {
        super(method, url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject json) {
        this.json = json == null ? null : json.toString();
        return (R) this;
    }

    /** true: params go into the URL query even when a body is sent. */
    public R isSpliceUrl(boolean splice) {
        this.spliceUrl = splice;
        return (R) this;
    }

    public String getJson() {
        return json;
    }

    @Override
    protected boolean paramsInUrl() {
        return spliceUrl;
    }

    /** Whether the method needs a body even when there is nothing to send. */
    protected boolean requiresBody() {
        return true;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) {
            if (!paramsInUrl() && !params.isEmpty()) {
                Log.w("OkGo", method + " " + url + ": params dropped (JSON body without isSpliceUrl(true))");
            }
            return RequestBody.create(json, MEDIA_TYPE_JSON);
        }
        if (!paramsInUrl()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        return requiresBody() ? RequestBody.create(new byte[0], null) : null;
    }

    @Override
    protected String defaultCacheKey(okhttp3.Request raw) {
        return json == null ? super.defaultCacheKey(raw) : super.defaultCacheKey(raw) + " " + json;
    }
}
