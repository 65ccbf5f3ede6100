// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Process-wide in-memory store of raw response bodies, least recently used entries dropped first. */
public final class MemoryCache {
    private static final int MAX_ENTRIES = 64;

    private static final class Entry {
        final int code;
        final String message;
        final Headers headers;
        final String contentType;
        final byte[] body;
        final long savedAt;

        Entry(int code, String message, Headers headers, String contentType, byte[] body, long savedAt) {
            this.code = code;
            this.message = message;
            this.headers = headers;
            this.contentType = contentType;
            this.body = body;
            this.savedAt = savedAt;
        }
    }

    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<String, Entry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    private MemoryCache() {
    }

    public static void put(String key, Response raw, byte[] body) {
        ResponseBody rb = raw.body();
        MediaType type = rb == null ? null : rb.contentType();
        Entry e = new Entry(raw.code(), raw.message(), raw.headers(), type == null ? null : type.toString(),
                body.clone(), System.currentTimeMillis());
        synchronized (ENTRIES) {
            ENTRIES.put(key, e);
        }
    }

    /** A rebuilt response for the key, or null when absent or older than maxAgeMillis (-1 = no limit). */
    public static Response get(String key, long maxAgeMillis, Request request) {
        Entry e;
        synchronized (ENTRIES) {
            e = ENTRIES.get(key);
            if (e != null && maxAgeMillis >= 0 && System.currentTimeMillis() - e.savedAt > maxAgeMillis) {
                ENTRIES.remove(key);
                e = null;
            }
        }
        if (e == null) return null;
        MediaType type = e.contentType == null ? null : MediaType.parse(e.contentType);
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(e.code)
                .message(e.message)
                .headers(e.headers)
                .body(ResponseBody.create(e.body.clone(), type))
                .sentRequestAtMillis(e.savedAt)
                .receivedResponseAtMillis(e.savedAt)
                .build();
    }

    public static void remove(String key) {
        synchronized (ENTRIES) {
            ENTRIES.remove(key);
        }
    }

    public static void clear() {
        synchronized (ENTRIES) {
            ENTRIES.clear();
        }
    }
}
