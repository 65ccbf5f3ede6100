// The app's H5 site on the server stand-in: the home page (with the home's lego), the page that asks for the home popup, the
// reset page and the lifetime identity's home (a tenant's SSO pages are the login service's, in LoginRoutes).
// Pages call the app through the JS bridge (window._bridgeNative, answered on bridge.callbackFromNative).
package server;

import com.google.gson.JsonObject;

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

        server.route("GET", "/home", request -> {
            JsonObject home = data.getAsJsonObject("home");
            return AppServer.Page.html(page(home.get("title").getAsString(),
                    "<h1 id='welcome'>" + escape(home.get("welcome").getAsString()) + "</h1>\n"
                    + "<p id='user'></p><p id='result'></p>\n"
                    + "<button onclick=\"bridge.exec('QRScanner','scan',{},show,show)\">Scan</button>\n"
                    + "<button onclick=\"bridge.exec('PopUpManager','showAlert',{alert:'Hello'},show,show)\">Alert</button>\n"
                    + "<div id='lego'></div>\n"
                    + "<script>\n"
                    + "function show(v) { document.getElementById('result').textContent = JSON.stringify(v); }\n"
                    // the lego: the home's banners and apps, each tap handed to the native home (plugin "Home")
                    + "function onNativeBackIndexRefreshAppLego() {\n"
                    + "  fetch('" + HomeRoutes.BASE + "home/icons').then(function (r) { return r.json(); }).then(function (j) {\n"
                    + "    var lego = document.getElementById('lego'); lego.innerHTML = '';\n"
                    + "    j.data.bannerList.concat(j.data.userApplicationList).forEach(function (item) {\n"
                    + "      var tap = document.createElement('button'); tap.textContent = item.appName || item.sourceType;\n"
                    + "      tap.onclick = function () { bridge.exec('Home', item.appCode ? 'iconClick' : 'bannerClick', item); };\n"
                    + "      lego.appendChild(tap);\n"
                    + "    });\n"
                    + "  });\n"
                    + "}\n"
                    + "onNativeBackIndexRefreshAppLego();\n"
                    + "document.getElementById('user').textContent = localStorage.getItem('loginName') || '';\n"
                    + "document.addEventListener('jpush.openNotification', function (e) { show(e.detail); });\n"
                    + "</script>"));
        });

        server.route("GET", "/PopupWindow", request -> AppServer.Page.html(page("",
                "<button onclick=\"bridge.exec('PopUpManager','closeHomePopUp',{})\">Close</button>\n"
                + "<script>bridge.exec('PopUpManager','showHomePopUp',{});</script>")));

        server.route("GET", "/reset", request -> AppServer.Page.html(page("", "")));

        server.route("GET", "/h5/lifetime/home", request -> AppServer.Page.html(page("WorkLife",
                "<h1 id='lifetime'>" + escape(data.getAsJsonObject("home").get("lifetime").getAsString()) + "</h1>")));
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<title>" + escape(title) + "</title>\n" + BRIDGE_JS + "</head>\n<body>\n" + body + "\n</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;").replace("\"", "&quot;");
    }
}
