// Part of the app's server stand-in: the remote configuration the splash asks for.
package server;

import com.google.gson.JsonObject;

/**
 * Registers the configuration routes on the shared "config" data object, which is loaded once and
 * read by every request: the UI version string, the policy object, and a version check. The check
 * compares the caller's version parameter with the configured minimum to set forceUpdate, and
 * passes the latest version and download address through unchanged.
 */
final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void register(AppServer server) {
        JsonObject config = server.data("config");
        server.route("GET", "/ecosaasportal/api/ecosaas/portal/app/setting/uiVersion",
                request -> config.get("uiVersion").getAsString());
        server.route("GET", "/ecosaasportal/api/ecosaas/portal/app/setting/policy",
                request -> config.getAsJsonObject("policy"));
        server.route("GET", "/ecosaasportal/api/ecosaas/portal/app/version/check", request -> {
            JsonObject version = config.getAsJsonObject("version");
            JsonObject answer = new JsonObject();
            String latest = version.get("latest").getAsString();
            answer.addProperty("latestVersion", latest);
            // A missing version parameter arrives as "", which splits to one part that parses as
            // 0. So against a minimum of "1.0" the caller is told to update.
            answer.addProperty("forceUpdate", compare(request.param("version"), version.get("minimum").getAsString()) < 0);
            answer.addProperty("downloadUrl", version.get("downloadUrl").getAsString());
            return answer;
        });
    }

    /** Compares dotted versions part by part ("3.9" < "3.10"); a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // Padding with 0 makes "2" equal to "2.0", so the loop ends with 0.
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) return Integer.compare(l, r);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number or overflows int, such as "beta", counts as 0.
            return 0;
        }
    }
}
