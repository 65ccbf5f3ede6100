package com.fenlarel.kits.api.base;

/** An ApiCallback to subclass; its type argument tells the reply's data type. */
public abstract class ApiServerCallback<T> implements ApiCallback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFinish() {
    }
}
