/*
 * Signs outgoing requests with a SHA-256 digest the server can recompute: sign stamps the current
 * time in milliseconds, hashes it with the URL's path and the parameters through signature, and
 * returns the time and the hash as OkGo headers. getQueryParameter stands apart and only reads one
 * value from a URL.
 */
package common;

import android.net.Uri;

import com.lzy.okgo.model.HttpHeaders;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: "sign" = hex SHA-256 of the URL path, the parameters sorted by name as k=v joined with
 * '&', and "timestamp".
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    public static HttpHeaders sign(String url, Map<String, ?> params) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        HttpHeaders headers = new HttpHeaders();
        headers.put("timestamp", timestamp);
        // Only the path is hashed, so a query string already in url is not signed unless its
        // values are also in params; the same timestamp goes into both headers.
        headers.put("sign", signature(Uri.parse(url).getPath(), params, timestamp));
        return headers;
    }

    public static String signature(String path, Map<String, ?> params, String timestamp) {
        // Example: path "/a", params {b=2, a=1} and timestamp 123 give "/a?a=1&b=2&timestamp=123";
        // a null path starts the text at "?".
        StringBuilder text = new StringBuilder(path == null ? "" : path).append('?');
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("timestamp=").append(timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query parameter of a URL, or null. */
    public static String getQueryParameter(String url, String name) {
        return url == null ? null : Uri.parse(url).getQueryParameter(name);
    }
}
