/*
 * Turns an OkGo HTTP response into the reply type that the caller's callback declares. The
 * constructor finds that type once, by reflection, by walking the callback's class hierarchy for
 * the type argument given to ApiCallback. convertResponse then reads the body, rejects an HTTP
 * failure, parses the body with Gson and rejects a business failure. A reply it returns has always
 * passed isSuccess().
 */
package com.fenlarel.kits.api.okgo;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiBizStateException;
import com.fenlarel.kits.api.base.ApiCallback;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Turns a reply into the ApiBaseResponse type the caller's callback names in its type argument (e.g.
 * {@code new ApiServerCallback<ApiBaseResponse<Policy>>() {}}); an HTTP error or a reply whose business state
 * is not success becomes an ApiBizStateException.
 */
public class OkGoApiServerCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private final Type replyType;

    public OkGoApiServerCallback(ApiCallback<T> callback) {
        Type type = callback == null ? null : findTypeArgument(callback.getClass());
        // Gson can only be guided by a concrete class or a parameterized type. A type variable, a
        // wildcard or a null callback falls back to the raw ApiBaseResponse.
        replyType = type instanceof ParameterizedType || type instanceof Class ? type : ApiBaseResponse.class;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // The body is read before the status check. A missing body reads as an empty string, which
        // Gson parses to null, so the empty-reply branch below reports it.
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            throw new ApiBizStateException(response.code(), response.message());
        }
        T reply = GSON.fromJson(text, replyType);
        // This cast assumes replyType is ApiBaseResponse or a subtype of it.
        ApiBaseResponse<?> base = (ApiBaseResponse<?>) reply;
        if (base == null) {
            throw new ApiBizStateException(-1, "empty reply");
        }
        if (!base.isSuccess()) {
            throw new ApiBizStateException(base.code, base.msg);
        }
        return reply;
    }

    /** The type argument given to ApiCallback somewhere up the callback's class hierarchy. */
    private static Type findTypeArgument(Class<?> type) {
        // For an anonymous new ApiServerCallback<ApiBaseResponse<Policy>>() {}, the anonymous
        // class itself yields ApiBaseResponse<Policy>. Superclasses are tried only while a class
        // names no ApiCallback argument.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = argumentOf(c.getGenericSuperclass());
            for (Type generic : c.getGenericInterfaces()) {
                if (found == null) found = argumentOf(generic);
            }
            if (found != null) return found;
        }
        return null;
    }

    private static Type argumentOf(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type raw = parameterized.getRawType();
            if (raw instanceof Class && ApiCallback.class.isAssignableFrom((Class<?>) raw)) {
                return parameterized.getActualTypeArguments()[0];
            }
        }
        return null;
    }
}
