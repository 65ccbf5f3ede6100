// The app's H5 site on the server stand-in: the home page, the page that asks for the home popup, the
// reset page, and a tenant's SSO login that sends the browser on to a finished URL carrying token
// and tenantId. Pages call the app through the JS bridge (window._bridgeNative, answered on
// bridge.callbackFromNative).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class WebRoutes {

    /** The bridge's JS side, in every page. */
    private static final String BRIDGE_JS = "<script>\n"
            + "window.bridge = window.bridge || (function () {\n"
            + "  var seq = 0, callbacks = {};\n"
            + "  return {\n"
            + "    exec: function (service, action, args, ok, fail) {\n"
            + "      var id = service + '.' + action + '.' + (++seq);\n"
            + "      callbacks[id] = {ok: ok, fail: fail};\n"
            + "      window._bridgeNative.exec(service, action, id, JSON.stringify(args || {}));\n"
            + "    },\n"
            + "    callbackFromNative: function (id, ok, payload) {\n"
            + "      var cb = callbacks[id]; delete callbacks[id];\n"
            + "      var fn = cb && (ok ? cb.ok : cb.fail); if (fn) fn(payload);\n"
            + "    },\n"
            + "    fireDocumentEvent: function (name, detail) {\n"
            + "      document.dispatchEvent(new CustomEvent(name, {detail: detail}));\n"
            + "    }\n"
            + "  };\n"
            + "})();\n"
            + "function onWLWebViewHistoryBack() { return false; }\n"
            + "</script>\n";

    private WebRoutes() {
    }

    static void register(AppServer server) {
        JsonObject data = server.data("web");
        // token -> tenantId of each finished SSO login
        Map<String, String> ssoTokens = new ConcurrentHashMap<>();

        server.route("GET", "/home", request -> {
            JsonObject home = data.getAsJsonObject("home");
            return AppServer.Page.html(page(home.get("title").getAsString(),
                    "<h1 id='welcome'>" + escape(home.get("welcome").getAsString()) + "</h1>\n"
                    + "<p id='user'></p><p id='result'></p>\n"
                    + "<button onclick=\"bridge.exec('QRScanner','scan',{},show,show)\">Scan</button>\n"
                    + "<button onclick=\"bridge.exec('PopUpManager','showAlert',{alert:'Hello'},show,show)\">Alert</button>\n"
                    + "<script>\n"
                    + "function show(v) { document.getElementById('result').textContent = JSON.stringify(v); }\n"
                    + "document.getElementById('user').textContent = localStorage.getItem('loginName') || '';\n"
                    + "document.addEventListener('jpush.openNotification', function (e) { show(e.detail); });\n"
                    + "</script>"));
        });

        server.route("GET", "/PopupWindow", request -> AppServer.Page.html(page("",
                "<button onclick=\"bridge.exec('PopUpManager','closeHomePopUp',{})\">Close</button>\n"
                + "<script>bridge.exec('PopUpManager','showHomePopUp',{});</script>")));

        server.route("GET", "/reset", request -> AppServer.Page.html(page("", "")));

        server.route("GET", "/sso/login", request -> {
            JsonObject tenant = tenant(data, request.param("tenantCode"));
            if (tenant == null) {
                return AppServer.Page.html(page("SSO", "<p id='error'>Unknown company code</p>"));
            }
            return AppServer.Page.html(loginForm(tenant, ""));
        });

        server.route("GET", "/sso/authorize", request -> {
            JsonObject tenant = tenant(data, request.param("tenantCode"));
            if (tenant == null) {
                return AppServer.Page.html(page("SSO", "<p id='error'>Unknown company code</p>"));
            }
            if (!hasUser(tenant, request.param("loginName"), request.param("password"))) {
                return AppServer.Page.html(loginForm(tenant, "Wrong account or password"));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            String tenantId = tenant.get("tenantId").getAsString();
            ssoTokens.put(token, tenantId);
            return AppServer.Page.redirect("http://" + request.header("Host") + "/sso/finish?token=" + token
                    + "&tenantId=" + URLEncoder.encode(tenantId, StandardCharsets.UTF_8));
        });

        server.route("GET", "/sso/finish", request -> AppServer.Page.html(page("SSO", "<p>Signed in</p>")));

        // The login checks an SSO token here before it trusts it.
        server.route("GET", "/sso/token", request -> {
            String tenantId = ssoTokens.get(request.param("token"));
            if (tenantId == null || !tenantId.equals(request.param("tenantId"))) {
                throw new AppServer.ApiError(401, "invalid sso token");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("tenantId", tenantId);
            return reply;
        });
    }

    private static JsonObject tenant(JsonObject data, String tenantCode) {
        for (JsonElement element : data.getAsJsonArray("ssoTenants")) {
            JsonObject tenant = element.getAsJsonObject();
            if (tenant.get("tenantCode").getAsString().equalsIgnoreCase(tenantCode)) {
                return tenant;
            }
        }
        return null;
    }

    private static boolean hasUser(JsonObject tenant, String loginName, String password) {
        for (JsonElement element : tenant.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("loginName").getAsString().equals(loginName)
                    && user.get("password").getAsString().equals(password)) {
                return true;
            }
        }
        return false;
    }

    private static String loginForm(JsonObject tenant, String error) {
        return page(tenant.get("name").getAsString(),
                "<p id='error'>" + escape(error) + "</p>\n"
                + "<form method='get' action='/sso/authorize'>\n"
                + "<input type='hidden' name='tenantCode' value='" + escape(tenant.get("tenantCode").getAsString()) + "'>\n"
                + "<input name='loginName' placeholder='Account'>\n"
                + "<input name='password' type='password' placeholder='Password'>\n"
                + "<button type='submit'>Sign in</button>\n</form>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<title>" + escape(title) + "</title>\n" + BRIDGE_JS + "</head>\n<body>\n" + body + "\n</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }
}
