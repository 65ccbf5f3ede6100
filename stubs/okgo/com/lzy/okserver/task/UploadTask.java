// Stand-in for the outside library OkGo/OkServer (com.lzy), not served by any registry reachable here; written from its callers.
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.listener.UploadListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One upload on OkGo's client. Listeners are told on the main thread; one registered after the
 * task ended still gets its end (finish or error) once.
 */
public class UploadTask<T> {
    /** Turns the server's reply into the result; throwing fails the task. */
    public interface Converter<T> {
        T convert(Response response) throws Throwable;
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Progress progress = new Progress();
    private final Request request;
    private final Converter<T> converter;
    private final Map<Object, UploadListener<T>> listeners = new LinkedHashMap<>();
    private Call call;
    private T result;
    private boolean endDelivered;

    public UploadTask(String tag, Request request, Converter<T> converter) {
        this.progress.tag = tag;
        this.request = request;
        this.converter = converter;
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        if (listener == null) {
            return this;
        }
        listeners.put(listener.tag, listener);
        if (!endDelivered && (progress.status == Progress.FINISH || progress.status == Progress.ERROR)) {
            deliverEnd();
        }
        return this;
    }

    public void unRegister(Object tag) {
        listeners.remove(tag);
    }

    /** Starts the upload (once) and returns this task. */
    public synchronized UploadTask<T> start() {
        if (call != null) {
            return this;
        }
        progress.status = Progress.LOADING;
        for (UploadListener<T> listener : new ArrayList<>(listeners.values())) {
            listener.onStart(progress);
        }
        call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                end(null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    end(converter.convert(r), null);
                } catch (Throwable t) {
                    end(null, t);
                }
            }
        });
        return this;
    }

    /** Cancels the upload and tells the listeners it is gone. */
    public void remove() {
        MAIN.post(() -> {
            if (call != null) {
                call.cancel();
            }
            progress.status = Progress.NONE;
            endDelivered = true;
            for (UploadListener<T> listener : new ArrayList<>(listeners.values())) {
                listener.onRemove(progress);
            }
            listeners.clear();
        });
    }

    private void end(T value, Throwable error) {
        MAIN.post(() -> {
            if (progress.status != Progress.LOADING) {
                return; // removed meanwhile
            }
            result = value;
            progress.exception = error;
            progress.status = error == null ? Progress.FINISH : Progress.ERROR;
            if (error == null) {
                progress.currentSize = progress.totalSize;
            }
            if (!listeners.isEmpty()) {
                deliverEnd();
            }
        });
    }

    private void deliverEnd() {
        endDelivered = true;
        for (UploadListener<T> listener : new ArrayList<>(listeners.values())) {
            if (progress.status == Progress.FINISH) {
                listener.onFinish(result, progress);
            } else {
                listener.onError(progress);
            }
        }
    }
}
