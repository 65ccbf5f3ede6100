// Stand-in for the app's backend (an outside server): a small HTTP server on loopback that answers the paths the
// app calls, in the reply shape the app reads ({"code", "msg", "data"}), from the data file it ships
// (stubs/server/resources/data/*.json, one per area). Started by the tests and by the start command (AppStart).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class AppServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private AppServer(HttpServer http) throws IOException {
        this.http = http;
        // one line an area: each registers its paths on its own data
        ConfigRoutes.register(this);
        PersonalRoutes.register(this);
        HomeRoutes.register(this);
        WebRoutes.register(this);
        LoginRoutes.register(this);
        PluginRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static AppServer start() throws IOException {
        return new AppServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An area's data file (data/<name>.json), as loaded; routes read and change it while the server runs. */
    public JsonObject data(String name) {
        try (InputStream in = AppServer.class.getResourceAsStream("/data/" + name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    /** Answers a method and path ("GET /a/b"). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        if (handler == null && path.startsWith("/static/")) {
            sendStatic(exchange, path);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        if (handler == null) {
            status = 404;
            reply.put("code", 404);
            reply.put("msg", "no such path");
        } else {
            try {
                Object result = handler.handle(request);
                if (result instanceof Page) {
                    ((Page) result).send(exchange);
                    return;
                }
                reply.put("code", 200);
                reply.put("msg", "ok");
                reply.put("data", result);
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
            }
        }
        // the data files name this server's own files as {base}/static/...
        byte[] body = GSON.toJson(reply).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The files the data names under /static/: a plain grey picture (PNG or SVG), or a page with its name. */
    private static void sendStatic(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type;
        if (name.endsWith(".svg")) {
            type = "image/svg+xml";
            body = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\"><circle cx=\"24\" cy=\"24\" r=\"24\" fill=\"#9E9E9E\"/></svg>"
                    .getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".html")) {
            type = "text/html; charset=utf-8";
            body = ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            type = "image/png";
            body = greyPng(48);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] greyPng(int size) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size * 3; x++) raw.write(0x9E);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", Arrays.copyOf(header.array(), 13));
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(deflated)) {
            deflater.write(raw.toByteArray());
        }
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A reply that is not JSON: an HTML page, a redirect (302 to location), or a file's bytes. */
    public static final class Page {
        private final int status;
        private final String type;
        private final byte[] body;
        private final String location;

        private Page(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        public static Page html(String html) {
            return new Page(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        public static Page redirect(String location) {
            return new Page(302, "text/html; charset=utf-8", new byte[0], location);
        }

        public static Page file(String type, byte[] body) {
            return new Page(200, type, body, null);
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            if (location != null) {
                exchange.getResponseHeaders().set("Location", location);
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A business error: the reply carries this code and message instead of data. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query parameters, headers and the JSON body (an empty object when none). */
    public static final class Request {
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        /** The body as sent. */
        public final byte[] raw;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            this.raw = exchange.getRequestBody().readAllBytes();
            String text = new String(this.raw, StandardCharsets.UTF_8);
            JsonElement parsed = null;
            try {
                parsed = text.isBlank() ? null : JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                // a form or file upload: routes read raw
            }
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A value from the body, else from the query; "" when absent. */
        public String param(String name) {
            if (body.has(name) && !body.get(name).isJsonNull()) return body.get(name).getAsString();
            return query.getOrDefault(name, "");
        }
    }
}
