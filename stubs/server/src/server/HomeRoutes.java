// Part of the app's server stand-in: the native home's data (icons, banners, action bars, the v2 user card,
// logo) and the colleague list (whole or one department's), built from data/home.json for the
// caller's language and today's date.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {
    static final String BASE = "/ecosaasportal/api/ecosaas/portal/app/";

    private HomeRoutes() {
    }

    static void register(AppServer server) {
        JsonObject home = server.data("home");
        server.route("GET", BASE + "home/icons", request -> icons(home, english(request)));
        server.route("GET", BASE + "home/appBars", request -> {
            JsonArray bars = new JsonArray();
            for (JsonObject bar : enabled(home.getAsJsonArray("appBars"))) {
                JsonObject out = new JsonObject();
                out.addProperty("appCode", bar.get("appCode").getAsString());
                out.addProperty("multilingualName", name(bar, english(request)));
                out.addProperty("icon", bar.get("icon").getAsString());
                bars.add(out);
            }
            return bars;
        });
        server.route("GET", BASE + "home/userCard", request -> {
            JsonObject employee = PersonalRoutes.signedIn(request);
            JsonObject card = home.getAsJsonObject("cards").getAsJsonObject(employee.get("id").getAsString());
            return userCard(employee, card == null ? new JsonObject() : card, LocalDate.now());
        });
        server.route("GET", BASE + "home/logo", request -> home.get("logo").getAsString());
        server.route("GET", BASE + "colleague/list", request -> colleagues(home, request, LocalDate.now()));
    }

    private static boolean english(AppServer.Request request) {
        return request.param("language").startsWith("en");
    }

    private static List<JsonObject> enabled(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (!o.has("enabled") || o.get("enabled").getAsBoolean()) out.add(o);
        }
        return out;
    }

    private static String name(JsonObject item, boolean english) {
        return (english ? item.get("nameEn") : item.get("name")).getAsString();
    }

    /** Enabled apps and banners in their order; "more" when the enabled apps outgrow the grid. */
    static JsonObject icons(JsonObject home, boolean english) {
        List<JsonObject> apps = enabled(home.getAsJsonArray("apps"));
        apps.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject app : apps) {
            JsonObject out = app.deepCopy();
            out.addProperty("multilingualName", name(app, english));
            out.addProperty("appName", app.get("name").getAsString());
            list.add(out);
        }
        List<JsonObject> banners = enabled(home.getAsJsonArray("banners"));
        banners.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        JsonArray bannerList = new JsonArray();
        banners.forEach(bannerList::add);
        JsonObject result = new JsonObject();
        result.addProperty("moduleLayout", home.get("moduleLayout").getAsString());
        result.addProperty("moreFlg", apps.size() > home.get("gridSize").getAsInt());
        result.add("bannerList", bannerList);
        result.add("userApplicationList", list);
        return result;
    }

    /**
     * An employee's user card on the given day: birthday hat, completed service years and the days since,
     * with the medals, marks and wallet of their card data (none when they have none).
     */
    static JsonObject userCard(JsonObject employee, JsonObject cardData, LocalDate today) {
        LocalDate hired = LocalDate.parse(employee.get("hireDate").getAsString());
        LocalDate birthday = LocalDate.parse(employee.get("birthday").getAsString());
        int years = Period.between(hired, today).getYears();
        JsonObject person = new JsonObject();
        person.addProperty("gender", employee.get("sex").getAsString());
        person.addProperty("englishName", employee.get("alias").getAsString());
        person.addProperty("employeeName", employee.get("name").getAsString());
        JsonObject photos = new JsonObject();
        photos.addProperty("180", employee.get("avatar").getAsString());
        JsonObject user = new JsonObject();
        user.add("personnel", person);
        user.add("photoUrl", photos);
        user.addProperty("hatFlg", MonthDay.from(birthday).equals(MonthDay.from(today)));
        user.addProperty("serviceYear", years);
        user.addProperty("serviceDay", ChronoUnit.DAYS.between(hired.plusYears(years), today));
        user.addProperty("showServiceDuration", cardData.has("showServiceDuration") && cardData.get("showServiceDuration").getAsBoolean());
        JsonArray medals = new JsonArray();
        for (JsonElement url : cardData.has("medals") ? cardData.getAsJsonArray("medals") : new JsonArray()) {
            JsonObject medal = new JsonObject();
            medal.add("medalIconUrl", url);
            medals.add(medal);
        }
        JsonObject card = new JsonObject();
        card.add("user", user);
        card.add("medals", medals);
        card.add("silings", cardData.get("silings"));
        card.add("wallet", cardData.get("wallet"));
        return card;
    }

    /** The tenant's theme, its "#RRGGBB" colour as the ARGB number the app reads. */
    static JsonObject theme(JsonObject tenant) {
        JsonObject theme = tenant.getAsJsonObject("theme").deepCopy();
        theme.addProperty("colour", 0xFF000000 | Integer.parseInt(theme.get("colour").getAsString().substring(1), 16));
        return theme;
    }

    /**
     * A page of the colleague list (only the section of departmentId when one is asked for), each person with
     * the days to the next birthday (0: today).
     */
    static JsonArray colleagues(JsonObject home, AppServer.Request request, LocalDate today) {
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        int size = request.param("size").isEmpty() ? 20 : Integer.parseInt(request.param("size"));
        String department = request.param("departmentId");
        String section = null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("colleagues")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (row.get("type").getAsInt() == 2) section = row.get("id").getAsString();
            if (!department.isEmpty() && !department.equals(section)) continue;
            if (row.get("type").getAsInt() != 2) {
                MonthDay birthday = MonthDay.from(LocalDate.parse(row.remove("birthday").getAsString()));
                LocalDate next = birthday.atYear(today.getYear());
                if (next.isBefore(today)) next = birthday.atYear(today.getYear() + 1);
                row.addProperty("birthToNow", ChronoUnit.DAYS.between(today, next));
            }
            rows.add(row);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }
}
