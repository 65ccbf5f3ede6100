package com.fenlarel.kits.api.okgo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.lzy.okserver.task.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import storage.KeyValueStore;

/**
 * File uploads to the app's server: one multipart POST per file (form field key), run as an
 * UploadTask; the callback also gets the parsed reply (onSuccess) or the failure (onError).
 */
public final class OkUploadApi {
    public static final OkUploadApi INSTANCE = new OkUploadApi();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, UploadTask<?>> tasks = new LinkedHashMap<>();

    private OkUploadApi() {
    }

    /**
     * A task for url (relative to the API base) uploading file as form field key named fileName;
     * extra1 rides along in the task's progress. Call start() on it.
     */
    public <T> UploadTask<T> upload(String url, String tag, String key, File file, String fileName, Object extra1,
                                    Map<String, String> headers, ApiServerCallback<T> callback) {
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key, fileName, fileBody)
                .build();
        Request.Builder request = new Request.Builder()
                .url(url.startsWith("http") ? url : ServiceProfile.getApiBaseUrl() + url)
                .post(body);
        String token = KeyValueStore.store("login").getString("UUA_token");
        if (!TextUtils.isEmpty(token)) {
            request.header("Authorization", "Bearer " + token).header("voucher", token);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        final OkGoApiServerCallback<T> converter = new OkGoApiServerCallback<>(callback);
        UploadTask<T> task = new UploadTask<>(tag, request.build(), response -> {
            try {
                final T reply = converter.convertResponse(response);
                if (callback != null) MAIN.post(() -> callback.onSuccess(reply));
                return reply;
            } catch (Throwable t) {
                if (callback != null) MAIN.post(() -> callback.onError(-1, String.valueOf(t.getMessage())));
                throw t;
            }
        });
        task.progress.extra1 = extra1;
        task.progress.totalSize = file.length();
        synchronized (tasks) {
            tasks.put(tag, task);
        }
        return task;
    }

    /** Cancels and forgets every task. */
    public void removeAllTask() {
        List<UploadTask<?>> all;
        synchronized (tasks) {
            all = new ArrayList<>(tasks.values());
            tasks.clear();
        }
        for (UploadTask<?> task : all) {
            task.remove();
        }
    }
}
