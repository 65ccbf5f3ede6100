// Part of the app's server stand-in: the my page (user centre, follow counts, logo, received cards, footprints)
// and the colleague/department search, on data/personal.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PersonalRoutes {
    private static final String BASE = "/ecosaasportal/api/ecosaas/portal";
    /** Signed-in tokens and their employee ids (the data file's sessions, plus those signIn adds). */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** How many of each kind the "all" search tab shows. */
    static final int ALL_TAB_LIMIT = 3;

    private PersonalRoutes() {
    }

    /** Login names of the employees (the data file's loginName). */
    private static final Map<String, String> LOGIN_NAMES = new ConcurrentHashMap<>();
    private static JsonObject data;

    /** Lets the login routes tell whose a token they issued is: the employee with that login name. */
    static void signIn(String token, String loginName) {
        String empId = LOGIN_NAMES.get(loginName);
        if (empId != null) SESSIONS.put(token, empId);
    }

    /** The employee record of a login name; null when the login has none. */
    static JsonObject employeeOf(String loginName) {
        String empId = LOGIN_NAMES.get(loginName);
        return empId == null ? null : employee(data, empId);
    }

    /** The employee record of the caller's token; 401 when it is signed in as nobody. */
    static JsonObject signedIn(AppServer.Request request) throws AppServer.ApiError {
        return employee(data, me(request));
    }

    static void register(AppServer server) {
        data = server.data("personal");
        data.getAsJsonObject("sessions").entrySet().forEach(e -> SESSIONS.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement e : data.getAsJsonArray("employees")) {
            JsonObject employee = e.getAsJsonObject();
            if (employee.has("loginName")) LOGIN_NAMES.put(employee.get("loginName").getAsString(), str(employee, "id"));
        }

        server.route("GET", BASE + "/my/userCenter", request -> {
            String empId = empIdOrMe(request);
            JsonObject employee = employee(data, empId);
            if (employee == null) throw new AppServer.ApiError(404, "no such employee");
            JsonObject centre = data.getAsJsonObject("userCenter").getAsJsonObject(empId);
            JsonObject answer = centre == null ? new JsonObject() : centre.deepCopy();
            JsonObject user = new JsonObject();
            user.addProperty("empId", empId);
            user.addProperty("empCode", str(employee, "empCode"));
            user.addProperty("userName", str(employee, "name"));
            user.addProperty("englishName", str(employee, "alias"));
            user.addProperty("photo", str(employee, "avatar"));
            user.addProperty("sex", employee.get("sex").getAsInt());
            user.addProperty("department", str(employee, "department"));
            user.addProperty("isBirthday", employee.get("isBirthday").getAsBoolean());
            answer.add("user", user);
            return answer;
        });
        server.route("GET", BASE + "/my/follow/count", request -> {
            String me = me(request);
            boolean followMe = "followMe".equals(request.param("type"));
            int count = 0;
            for (JsonElement pair : data.getAsJsonArray("follows")) {
                JsonArray follow = pair.getAsJsonArray();
                if (me.equals(follow.get(followMe ? 1 : 0).getAsString())) count++;
            }
            return count;
        });
        server.route("GET", BASE + "/my/logo", request -> {
            me(request);
            return data.get("logo").getAsString();
        });
        server.route("GET", BASE + "/my/dynamic/received", request -> {
            JsonArray cards = data.getAsJsonObject("received").getAsJsonArray(empIdOrMe(request));
            JsonObject answer = new JsonObject();
            answer.add("data", cards == null ? new JsonArray() : cards);
            return answer;
        });
        server.route("GET", BASE + "/my/dynamic/footprint", request -> {
            JsonArray records = data.getAsJsonObject("footprints").getAsJsonArray(me(request));
            JsonObject answer = new JsonObject();
            answer.add("footprint_list", timeline(records == null ? new JsonArray() : records));
            return answer;
        });
        server.route("GET", BASE + "/search/colleague", request -> {
            me(request);
            String keyword = request.param("keyword").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) throw new AppServer.ApiError(400, "keyword required");
            String type = request.param("type");
            List<JsonObject> employees = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("employees")) {
                JsonObject employee = e.getAsJsonObject();
                if (matches(keyword, str(employee, "name"), str(employee, "alias"), str(employee, "department"))) {
                    employees.add(employee);
                }
            }
            List<JsonObject> departments = new ArrayList<>();
            for (JsonElement d : data.getAsJsonArray("departments")) {
                if (matches(keyword, str(d.getAsJsonObject(), "name"))) departments.add(d.getAsJsonObject());
            }
            JsonObject answer = new JsonObject();
            if (!"department".equals(type)) {
                answer.add("employees", section("employee", employees, "all".equals(type), e -> {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "alias", "name", "department", "avatar"}) item.addProperty(key, str(e, key));
                    item.addProperty("sex", e.get("sex").getAsInt());
                    item.addProperty("isBirthday", e.get("isBirthday").getAsBoolean());
                    return item;
                }));
            }
            if (!"employee".equals(type)) {
                answer.add("departments", section("department", departments, "all".equals(type), JsonObject::deepCopy));
            }
            return answer;
        });
    }

    private interface ItemMapper {
        JsonObject map(JsonObject source);
    }

    /** A result section; in the "all" tab only the first few, with hasMore telling of the rest. */
    private static JsonObject section(String id, List<JsonObject> found, boolean limited, ItemMapper mapper) {
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        int shown = limited ? Math.min(ALL_TAB_LIMIT, found.size()) : found.size();
        section.addProperty("hasMore", shown < found.size());
        JsonArray items = new JsonArray();
        for (int i = 0; i < shown; i++) items.add(mapper.map(found.get(i)));
        section.add("items", items);
        return section;
    }

    private static boolean matches(String keyword, String... values) {
        for (String value : values) {
            if (value.toLowerCase(Locale.ROOT).contains(keyword)) return true;
        }
        return false;
    }

    /** Footprints grouped by year, then month ("yyyy-MM-dd HH:mm" dates), newest first. */
    static JsonArray timeline(JsonArray records) {
        List<JsonObject> sorted = new ArrayList<>();
        records.forEach(r -> sorted.add(r.getAsJsonObject()));
        sorted.sort((a, b) -> str(b, "action_date").compareTo(str(a, "action_date")));
        Map<String, Map<String, JsonArray>> years = new LinkedHashMap<>();
        for (JsonObject record : sorted) {
            String date = str(record, "action_date");
            years.computeIfAbsent(date.substring(0, 4), y -> new LinkedHashMap<>())
                    .computeIfAbsent(date.substring(5, 7), m -> new JsonArray()).add(record);
        }
        JsonArray answer = new JsonArray();
        years.forEach((year, months) -> {
            JsonObject yearData = new JsonObject();
            yearData.addProperty("year", year);
            JsonArray monthList = new JsonArray();
            months.forEach((month, list) -> {
                JsonObject monthData = new JsonObject();
                monthData.addProperty("month", month);
                monthData.add("month_list", list);
                monthList.add(monthData);
            });
            yearData.add("year_list", monthList);
            answer.add(yearData);
        });
        return answer;
    }

    private static String me(AppServer.Request request) throws AppServer.ApiError {
        String header = request.header("Authorization");
        String token = header == null ? "" : header.replaceFirst("^Bearer ", "");
        String empId = SESSIONS.get(token);
        if (empId == null) throw new AppServer.ApiError(401, "not signed in");
        return empId;
    }

    private static String empIdOrMe(AppServer.Request request) throws AppServer.ApiError {
        String empId = request.param("empId");
        String me = me(request);
        return empId.isEmpty() ? me : empId;
    }

    private static JsonObject employee(JsonObject data, String empId) {
        for (JsonElement e : data.getAsJsonArray("employees")) {
            if (empId.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
