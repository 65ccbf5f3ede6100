// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/** Logs requests and responses to android.util.Log under the given tag, at the chosen detail. */
public class HttpLoggingInterceptor implements Interceptor {
    /** NONE: nothing; BASIC: request and status lines; HEADERS: plus headers; BODY: plus text bodies. */
    public enum Level { NONE, BASIC, HEADERS, BODY }

    /**
     * Writes each request and each response as one android.util.Log message, cut into
     * 3500-character pieces, where OkGo's interceptor logs through a java.util.logging Logger
     * named by the tag.
     */
    private static final long MAX_BODY = 1024 * 1024;
    private static final int MAX_LINE = 3500;

    private final String tag;
    private volatile Level printLevel = Level.NONE;
    private volatile int priority = Log.INFO;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag == null ? "OkGo" : tag;
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level == null ? Level.NONE : level;
    }

    /** Maps the java.util.logging level onto the android.util.Log priority used. */
    public void setColorLevel(java.util.logging.Level level) {
        // OkGo hands this level straight to its Logger; here it only picks an android.util.Log
        // priority. For example, WARNING (900) gives WARN, and CONFIG (700) is below INFO (800)
        // but not below FINE (500), so it gives DEBUG.
        int value = level == null ? java.util.logging.Level.INFO.intValue() : level.intValue();
        if (value >= java.util.logging.Level.SEVERE.intValue()) priority = Log.ERROR;
        else if (value >= java.util.logging.Level.WARNING.intValue()) priority = Log.WARN;
        else if (value >= java.util.logging.Level.INFO.intValue()) priority = Log.INFO;
        else if (value >= java.util.logging.Level.FINE.intValue()) priority = Log.DEBUG;
        else priority = Log.VERBOSE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);

        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (level.compareTo(Level.HEADERS) >= 0) {
            if (body != null && body.contentType() != null && request.header("Content-Type") == null) {
                sb.append("\nContent-Type: ").append(body.contentType());
            }
            appendHeaders(sb, request.headers());
        }
        if (level == Level.BODY && body != null) {
            sb.append("\n").append(requestBodyText(body));
        }
        log(sb.append("\n--> END ").append(request.method()).toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (level.compareTo(Level.HEADERS) >= 0) appendHeaders(sb, response.headers());
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null) {
            if (isText(responseBody.contentType())) {
                ResponseBody peek = response.peekBody(MAX_BODY);
                sb.append("\n").append(peek.string());
            } else {
                sb.append("\n(binary body omitted)");
            }
        }
        log(sb.append("\n<-- END HTTP").toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append("\n").append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static String requestBodyText(RequestBody body) {
        try {
            MediaType type = body.contentType();
            long length = body.contentLength();
            if (body.isOneShot() || body.isDuplex() || !isText(type) || length > MAX_BODY) {
                return "(body omitted, " + length + " bytes)";
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
            return buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
        } catch (IOException e) {
            return "(body unreadable: " + e + ")";
        }
    }

    private static boolean isText(MediaType type) {
        // A body with no content type counts as text here and is printed, where OkGo's own check
        // treats it as not text.
        if (type == null) return true;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("javascript") || subtype.contains("html");
    }

    private void log(String message) {
        for (int i = 0; i < message.length(); i += MAX_LINE) {
            Log.println(priority, tag, message.substring(i, Math.min(message.length(), i + MAX_LINE)));
        }
    }
}
