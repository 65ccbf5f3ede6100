// Stand-in for the outside library OkGo/OkServer (com.lzy), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.model;

/** State of one transfer task. */
public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public volatile int status = NONE;
    public volatile long totalSize;
    public volatile long currentSize;
    /** Caller data carried with the task. */
    public Object extra1;
    public Throwable exception;
}
