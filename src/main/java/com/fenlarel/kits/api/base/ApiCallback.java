package com.fenlarel.kits.api.base;

/** What a caller of the API hears about one request. */
public interface ApiCallback<T> {
    default void onStart() {
    }

    void onSuccess(T t);

    default void onCacheSuccess(T t) {
    }

    default void onError(int code, String message) {
    }

    default void onFinish() {
    }
}
