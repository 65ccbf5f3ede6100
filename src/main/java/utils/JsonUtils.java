/*
 * One Gson instance is shared by all calls. A null json returns null, and malformed text throws.
 */
package utils;

import com.google.gson.Gson;

/** JSON text to objects (Gson). */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
