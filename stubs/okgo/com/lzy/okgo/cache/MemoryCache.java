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
    /**
     * Keeps cached responses only in process memory, at most 64 of them; the map is
     * access-ordered, so the 65th put drops the entry least recently read or written. OkGo itself
     * keeps its cache in a database.
     */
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
        ResponseBody responseBody = raw.body();
        MediaType type = responseBody == null ? null : responseBody.contentType();
        Entry entry = new Entry(raw.code(), raw.message(), raw.headers(), type == null ? null : type.toString(),
                body.clone(), System.currentTimeMillis());
        synchronized (ENTRIES) {
            ENTRIES.put(key, entry);
        }
    }

    /** A rebuilt response for the key, or null when absent or older than maxAgeMillis (-1 = no limit). */
    public static Response get(String key, long maxAgeMillis, Request request) {
        Entry entry;
        synchronized (ENTRIES) {
            entry = ENTRIES.get(key);
            if (entry != null && maxAgeMillis >= 0 && System.currentTimeMillis() - entry.savedAt > maxAgeMillis) {
                ENTRIES.remove(key);
                entry = null;
            }
        }
        if (entry == null) return null;
        MediaType type = entry.contentType == null ? null : MediaType.parse(entry.contentType);
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(entry.code)
                .message(entry.message)
                .headers(entry.headers)
                .body(ResponseBody.create(entry.body.clone(), type))
                .sentRequestAtMillis(entry.savedAt)
                .receivedResponseAtMillis(entry.savedAt)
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
