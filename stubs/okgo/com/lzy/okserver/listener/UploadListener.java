// Stand-in for the outside library OkGo/OkServer (com.lzy), not served by any registry reachable here; written from its callers.
package com.lzy.okserver.listener;

import com.lzy.okgo.model.Progress;

/** Follows one upload task on the main thread; a task keeps one listener per tag. */
public abstract class UploadListener<T> {
    public final Object tag;

    public UploadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(T t, Progress progress);

    public abstract void onRemove(Progress progress);
}
