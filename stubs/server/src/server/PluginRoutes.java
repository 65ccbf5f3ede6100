// What the JS plugins and popups reach on the server stand-in: the comment box's image upload
// (multipart, stored in memory and served at its fileUrl), the captcha page and its one-time tickets,
// and the authorization sheet's consent.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PluginRoutes {
    /** Captcha tickets issued and not yet checked. */
    private static final Set<String> TICKETS = ConcurrentHashMap.newKeySet();

    private PluginRoutes() {
    }

    /** A ticket is good once: true when it was issued and not checked before. */
    static boolean checkTicket(String ticket) {
        return ticket != null && TICKETS.remove(ticket);
    }

    /** The caller's token (Authorization: Bearer, else voucher); 401 without one. */
    private static String token(AppServer.Request request) throws AppServer.ApiError {
        String auth = request.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : request.header("voucher");
        if (token == null || token.isEmpty()) {
            throw new AppServer.ApiError(401, "not logged in");
        }
        return token;
    }

    static void register(AppServer server) {
        JsonObject data = server.data("plugins");
        JsonObject upload = data.getAsJsonObject("upload");
        long maxBytes = upload.get("maxBytes").getAsLong();
        Set<String> types = ConcurrentHashMap.newKeySet();
        upload.getAsJsonArray("types").forEach(t -> types.add(t.getAsString()));
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        Map<String, String> fileNames = new ConcurrentHashMap<>();
        // token -> appId -> entryId the user agreed to
        Map<String, Map<String, String>> consents = new ConcurrentHashMap<>();

        server.route("POST", "/vendorportal/api/vendor/portal/file", request -> {
            token(request);
            String name = request.param("file_name");
            if (name.isEmpty() || !types.contains(request.param("type"))) {
                throw new AppServer.ApiError(400, "file_name and a known type are required");
            }
            byte[] content = filePart(request, "file");
            if (content == null || content.length == 0) {
                throw new AppServer.ApiError(400, "no file");
            }
            if (content.length > maxBytes) {
                throw new AppServer.ApiError(413, "file too large");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            files.put(id, content);
            fileNames.put(id, name);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("fileId", id);
            reply.put("fileName", name);
            reply.put("fileUrl", "http://" + request.header("Host") + "/vendorportal/files?fileId=" + id);
            reply.put("fileSize", content.length);
            return reply;
        });
        // An uploaded file, at the fileUrl the upload answered.
        server.route("GET", "/vendorportal/files", request -> {
            byte[] content = files.get(request.param("fileId"));
            if (content == null) {
                throw new AppServer.ApiError(404, "no such file");
            }
            String type = URLConnection.guessContentTypeFromName(fileNames.get(request.param("fileId")));
            return AppServer.Page.file(type == null ? "application/octet-stream" : type, content);
        });

        // The captcha page: "verify" gets a ticket from the server and hands it to the app's galaxy object.
        server.route("GET", "/platform/html/TCaptcha.html", request -> AppServer.Page.html(
                "<!doctype html><html><body><button id='verify'>"
                        + ("en".equals(request.param("language")) ? "Verify" : "验证") + "</button><script>"
                        + "document.getElementById('verify').onclick=function(){"
                        + "fetch('/platform/captcha/ticket',{method:'POST'}).then(function(r){return r.json();})"
                        + ".then(function(j){galaxy.onResult(JSON.stringify({ret:0,ticket:j.data.ticket,randstr:j.data.randstr}));})"
                        + ".catch(function(e){galaxy.onResult(JSON.stringify({ret:0,ticket:'terror_'+Date.now(),"
                        + "errorCode:1001,errorMessage:String(e)}));});};</script></body></html>"));
        // The ticket is issued on any POST, with no challenge solved and no check of who asks,
        // unlike a real captcha service, which issues a ticket only after the user passes its
        // challenge.
        server.route("POST", "/platform/captcha/ticket", request -> {
            String ticket = "t" + UUID.randomUUID().toString().replace("-", "");
            TICKETS.add(ticket);
            return Map.of("ticket", ticket, "randstr", UUID.randomUUID().toString().substring(0, 8));
        });
        server.route("GET", "/platform/captcha/check", request -> Map.of("valid", checkTicket(request.param("ticket"))));

        server.route("POST", "/ecosaasuua/api/ecosaas/uua/confirm", request -> {
            String token = token(request);
            String appId = request.param("appId");
            String entryId = request.param("entryId");
            JsonObject app = null;
            for (JsonElement a : data.getAsJsonArray("authApps")) {
                if (a.getAsJsonObject().get("appId").getAsString().equals(appId)) app = a.getAsJsonObject();
            }
            if (app == null) {
                throw new AppServer.ApiError(404, "unknown app");
            }
            boolean entryKnown = false;
            for (JsonElement e : app.getAsJsonArray("entries")) entryKnown |= e.getAsString().equals(entryId);
            if (!entryKnown || !"1".equals(request.param("isEntry"))) {
                throw new AppServer.ApiError(400, "unknown entry");
            }
            consents.computeIfAbsent(token, k -> new ConcurrentHashMap<>()).put(appId, entryId);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("appId", appId);
            reply.put("entryId", entryId);
            reply.put("confirmed", true);
            return reply;
        });
        // Whether the caller agreed to an app's authorization, and for which entry.
        server.route("GET", "/ecosaasuua/api/ecosaas/uua/confirm/state", request -> {
            String entry = consents.getOrDefault(token(request), Map.of()).get(request.param("appId"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("confirmed", entry != null);
            reply.put("entryId", entry);
            return reply;
        });
    }

    /** The bytes of the multipart/form-data part named field, or null. */
    static byte[] filePart(AppServer.Request request, String field) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = request.raw;
        // ISO-8859-1 keeps one char per byte, so indexes match the raw bytes
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headerEnd < 0 ? start : headerEnd);
            if (headerEnd < 0 || next < 0) return null;
            String headers = text.substring(start, headerEnd);
            if (headers.contains("name=\"" + field + "\"")) {
                byte[] part = new byte[next - headerEnd - 4];
                System.arraycopy(raw, headerEnd + 4, part, 0, part.length);
                return part;
            }
            start = next + 2;
        }
        return null;
    }
}
