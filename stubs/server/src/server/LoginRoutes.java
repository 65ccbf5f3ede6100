// Part of the app's server stand-in: the login service. Users, tenants and lifetime identities come from
// data/login.json; it checks passwords and captcha tickets, issues codes (sent to an outbox the tests read, as SMS or
// e-mail would be) and tokens, keeps each login's pending step (second factor, company choice, password to set), and
// serves each tenant's SSO login page (its ssoUrl), whose finished page carries the ticket the SSO login takes.
// A new password comes RSA-encrypted with this server's own public key (publicKey()), which the tests and the start
// give the app as its "rsa_public_key" setting.
// Business errors use 401/403 or codes outside the HTTP range (14xx): the app shows their message as given.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class LoginRoutes {
    static final String UUA = "/ecosaasuua/api/ecosaas/uua";
    /** The last message sent to each mobile number or e-mail address (a code, or a reset link). */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final KeyPair KEYS = keyPair();

    private final JsonObject data;
    /** Codes by purpose and target, e.g. "sms:138..." or "mfa:acme|bob"; each is good for one check. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Targets whose code was checked and who still have to choose a company ("mobile:..", "email:.."). */
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pendingMfa = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pendingIdp = new ConcurrentHashMap<>();
    private final Map<String, Boolean> retrieveChecked = new ConcurrentHashMap<>();
    /** Tokens of logins that wait for a first password. */
    private final Map<String, JsonObject> pendingInit = new ConcurrentHashMap<>();
    /** Session tokens: the user, or {"mobile": ..} for a lifetime identity. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> ssoTickets = new ConcurrentHashMap<>();

    private LoginRoutes(JsonObject data) {
        this.data = data;
    }

    /** The last message sent to a mobile number or e-mail address; null when none. */
    public static String outbox(String to) {
        return OUTBOX.get(to);
    }

    /** The Base64 (X.509) public key that the app encrypts a new password with. */
    public static String publicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password the app sent encrypted (RSA, PKCS#1 v1.5, Base64). */
    private static String decrypt(String encrypted) throws AppServer.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new AppServer.ApiError(1400, "密码加密异常");
        }
    }

    static void register(AppServer server) {
        LoginRoutes routes = new LoginRoutes(server.data("login"));
        server.route("POST", UUA + "/login/send/sms", request -> routes.sendLoginCode("mobile", request));
        server.route("POST", UUA + "/login/send/email", request -> routes.sendLoginCode("email", request));
        server.route("POST", UUA + "/login/account", routes::loginByAccount);
        server.route("POST", UUA + "/login/check/code", routes::sendMfaCode);
        server.route("POST", UUA + "/login/check/verify", routes::verifyMfa);
        server.route("POST", UUA + "/login/mobile", request -> routes.loginByCode("mobile", request));
        server.route("POST", UUA + "/login/email", request -> routes.loginByCode("email", request));
        server.route("POST", UUA + "/login/mobile/tenant", request -> routes.selectTenant("mobile", request));
        server.route("POST", UUA + "/login/email/tenant", request -> routes.selectTenant("email", request));
        server.route("GET", UUA + "/login/sso/url", request -> routes.tenant(request.param("tenantCode")).get("ssoUrl").getAsString());
        server.route("GET", "/sso/login", routes::ssoPage);
        server.route("GET", "/sso/authorize", routes::ssoAuthorize);
        server.route("GET", "/sso/finish", request -> AppServer.Page.html(WebRoutes.page("SSO", "<p>Signed in</p>")));
        server.route("POST", UUA + "/login/sso", routes::loginBySso);
        server.route("POST", UUA + "/company/add", routes::addCompany);
        server.route("GET", "/ecosaasportal/api/ecosaas/portal/app/setting/newRules", request -> routes.rules(request.param("tenant_code")));
        server.route("POST", UUA + "/password/init", routes::initPassword);
        server.route("POST", UUA + "/password/idp", routes::idpPassword);
        server.route("POST", UUA + "/password/update", routes::updatePassword);
        server.route("POST", UUA + "/retrieve/send/sms", routes::sendRetrieveCode);
        server.route("POST", UUA + "/retrieve/check/sms", routes::checkRetrieveCode);
        server.route("POST", UUA + "/retrieve/email", routes::sendRetrieveMail);
    }

    private String sendLoginCode(String kind, AppServer.Request request) throws AppServer.ApiError {
        checkGraphCode(request);
        String to = request.param(kind);
        if (usersBy(kind, to).size() == 0 && !("mobile".equals(kind) && lifetime(to) != null)) {
            throw new AppServer.ApiError(1404, "mobile".equals(kind) ? "手机号未注册" : "邮箱未注册");
        }
        send(kind + ":" + to, to);
        return "sent";
    }

    private JsonObject loginByAccount(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = user(request.param("tenantCode"), request.param("loginName"));
        if (user == null || !str(user, "password").equals(request.param("password")) || str(user, "password").isEmpty()) {
            throw new AppServer.ApiError(401, "账号或密码错误");
        }
        checkEnabled(user);
        if (bool(user, "mfa")) {
            pendingMfa.put(key(user), true);
            JsonObject answer = new JsonObject();
            answer.addProperty("needMfa", true);
            answer.addProperty("tenantCode", str(user, "tenantCode"));
            answer.addProperty("loginName", str(user, "loginName"));
            return answer;
        }
        if (bool(user, "initPwd")) {
            String token = UUID.randomUUID().toString();
            pendingInit.put(token, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("action", "init");
            answer.addProperty("token", token);
            answer.addProperty("remark", str(user, "remark"));
            answer.addProperty("loginType", "ACCOUNT");
            answer.addProperty("tenantCode", str(user, "tenantCode"));
            answer.addProperty("loginName", str(user, "loginName"));
            return answer;
        }
        return session(user);
    }

    private String sendMfaCode(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = user(request.param("tenantCode"), request.param("loginName"));
        if (user == null || !pendingMfa.containsKey(key(user))) {
            throw new AppServer.ApiError(403, "请先使用账号密码登录");
        }
        send("mfa:" + key(user), str(user, "mobile"));
        return "sent";
    }

    private JsonObject verifyMfa(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = user(request.param("tenantCode"), request.param("loginName"));
        if (user == null || !pendingMfa.containsKey(key(user))) {
            throw new AppServer.ApiError(403, "请先使用账号密码登录");
        }
        checkCode("mfa:" + key(user), request.param("code"));
        pendingMfa.remove(key(user));
        return session(user);
    }

    private JsonObject loginByCode(String kind, AppServer.Request request) throws AppServer.ApiError {
        String to = request.param(kind);
        checkCode(kind + ":" + to, request.param("code"));
        JsonArray users = usersBy(kind, to);
        if (users.size() == 0) {
            JsonObject life = "mobile".equals(kind) ? lifetime(to) : null;
            if (life == null) {
                throw new AppServer.ApiError(1404, "账号不存在");
            }
            String token = UUID.randomUUID().toString();
            JsonObject identity = new JsonObject();
            identity.addProperty("mobile", to);
            sessions.put(token, identity);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            answer.addProperty("loginName", to);
            answer.addProperty("lifetimeUrl", str(life, "lifetimeUrl"));
            return answer;
        }
        if (users.size() > 1) {
            verified.put(kind + ":" + to, true);
            JsonArray tenants = new JsonArray();
            for (JsonElement user : users) {
                JsonObject tenant = new JsonObject();
                tenant.addProperty("tenantCode", str(user.getAsJsonObject(), "tenantCode"));
                tenant.addProperty("tenantName", str(tenant(str(user.getAsJsonObject(), "tenantCode")), "tenantName"));
                tenants.add(tenant);
            }
            JsonObject answer = new JsonObject();
            answer.add("tenantList", tenants);
            answer.addProperty("loginName", to);
            return answer;
        }
        return codeLogin(kind, to, users.get(0).getAsJsonObject());
    }

    private JsonObject selectTenant(String kind, AppServer.Request request) throws AppServer.ApiError {
        String to = request.param(kind);
        if (verified.remove(kind + ":" + to) == null) {
            throw new AppServer.ApiError(403, "验证已失效，请重新获取验证码");
        }
        for (JsonElement user : usersBy(kind, to)) {
            if (str(user.getAsJsonObject(), "tenantCode").equals(request.param("tenantCode"))) {
                return codeLogin(kind, to, user.getAsJsonObject());
            }
        }
        throw new AppServer.ApiError(1404, "企业不存在");
    }

    /** A checked code logs the user in, unless the IdP still waits for a first password. */
    private JsonObject codeLogin(String kind, String to, JsonObject user) throws AppServer.ApiError {
        checkEnabled(user);
        if (bool(user, "idpInit")) {
            pendingIdp.put(str(user, "tenantCode") + "|" + to, true);
            JsonObject answer = new JsonObject();
            answer.addProperty("action", "initIdp");
            answer.addProperty("loginType", kind.toUpperCase());
            answer.addProperty("tenantCode", str(user, "tenantCode"));
            answer.addProperty("loginName", to);
            answer.addProperty("remark", "请设置登录密码");
            return answer;
        }
        return session(user);
    }

    /** A tenant's SSO login page (its ssoUrl): a form sent to /sso/authorize. */
    private AppServer.Page ssoPage(AppServer.Request request) {
        JsonObject tenant = findTenant(request.param("tenantCode"));
        return AppServer.Page.html(tenant == null ? WebRoutes.page("SSO", "<p id='error'>Unknown company code</p>") : ssoForm(tenant, ""));
    }

    /** The form's answer: a good password sends the browser on to the finished page with a ticket and the tenantId. */
    private AppServer.Page ssoAuthorize(AppServer.Request request) {
        JsonObject tenant = findTenant(request.param("tenantCode"));
        if (tenant == null) {
            return ssoPage(request);
        }
        JsonObject user = user(request.param("tenantCode"), request.param("loginName"));
        if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(request.param("password"))) {
            return AppServer.Page.html(ssoForm(tenant, "账号或密码错误"));
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        ssoTickets.put(ticket, user);
        return AppServer.Page.redirect("http://" + request.header("Host") + "/sso/finish?token=" + ticket
                + "&tenantId=" + str(tenant, "tenantId"));
    }

    private static String ssoForm(JsonObject tenant, String error) {
        return WebRoutes.page(str(tenant, "tenantName"),
                "<p id='error'>" + WebRoutes.escape(error) + "</p>\n"
                + "<form method='get' action='/sso/authorize'>\n"
                + "<input type='hidden' name='tenantCode' value='" + WebRoutes.escape(str(tenant, "tenantCode")) + "'>\n"
                + "<input name='loginName' placeholder='账号'>\n"
                + "<input name='password' type='password' placeholder='密码'>\n"
                + "<button type='submit'>登录</button>\n</form>");
    }

    private JsonObject loginBySso(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = ssoTickets.remove(request.param("token"));
        if (user == null || !str(findTenant(str(user, "tenantCode")), "tenantId").equals(request.param("tenantId"))) {
            throw new AppServer.ApiError(401, "单点登录已失效，请重试");
        }
        checkEnabled(user);
        return session(user);
    }

    private JsonObject addCompany(AppServer.Request request) throws AppServer.ApiError {
        JsonObject identity = sessions.get(request.param("voucher"));
        String phone = request.param("phone");
        if (identity == null || !phone.equals(str(identity, "mobile"))) {
            throw new AppServer.ApiError(401, "登录已失效");
        }
        tenant(request.param("tenantCode"));
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "tenantCode").equals(request.param("tenantCode")) && str(user, "email").equalsIgnoreCase(request.param("email"))
                    && str(user, "idNumber").equalsIgnoreCase(request.param("idNumber"))) {
                user.addProperty("mobile", phone);
                JsonObject answer = new JsonObject();
                answer.addProperty("tenantCode", str(user, "tenantCode"));
                answer.addProperty("tenantName", str(tenant(str(user, "tenantCode")), "tenantName"));
                answer.addProperty("loginName", str(user, "loginName"));
                return answer;
            }
        }
        throw new AppServer.ApiError(1404, "未找到与邮箱和证件号码相符的员工");
    }

    private JsonObject rules(String tenantCode) throws AppServer.ApiError {
        JsonObject tenant = tenant(tenantCode);
        JsonObject answer = new JsonObject();
        answer.addProperty("sysID", str(tenant, "sysID"));
        answer.add("passwordRulesContent", tenant.getAsJsonObject("rules").get("content"));
        return answer;
    }

    private JsonObject initPassword(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = pendingInit.get(request.param("voucher"));
        if (user == null) {
            throw new AppServer.ApiError(401, "登录已失效，请重新登录");
        }
        setPassword(user, decrypt(request.param("password")));
        user.remove("initPwd");
        pendingInit.remove(request.param("voucher"));
        return session(user);
    }

    private boolean idpPassword(AppServer.Request request) throws AppServer.ApiError {
        String key = request.param("corp_code") + "|" + request.param("mobile");
        if (!pendingIdp.containsKey(key)) {
            throw new AppServer.ApiError(403, "请先使用验证码登录");
        }
        for (JsonElement e : usersBy("mobile", request.param("mobile"))) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "tenantCode").equals(request.param("corp_code"))) {
                setPassword(user, decrypt(request.param("new_pwd")));
                user.remove("idpInit");
                pendingIdp.remove(key);
                return true;
            }
        }
        throw new AppServer.ApiError(1404, "账号不存在");
    }

    private boolean updatePassword(AppServer.Request request) throws AppServer.ApiError {
        String key = request.param("tenantCode") + "|" + request.param("value");
        if (!"SMS".equals(request.param("type")) || retrieveChecked.remove(key) == null) {
            throw new AppServer.ApiError(403, "验证已失效，请重新找回密码");
        }
        JsonObject user = userByMobile(request.param("tenantCode"), request.param("value"));
        setPassword(user, decrypt(request.param("newPwd")));
        return true;
    }

    private String sendRetrieveCode(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = userByMobile(request.param("tenantCode"), request.param("mobile"));
        send("retrieve:" + key(user), request.param("mobile"));
        return "sent";
    }

    private String checkRetrieveCode(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = userByMobile(request.param("tenantCode"), request.param("mobile"));
        checkCode("retrieve:" + key(user), request.param("code"));
        retrieveChecked.put(request.param("tenantCode") + "|" + request.param("mobile"), true);
        return str(user, "loginName");
    }

    private String sendRetrieveMail(AppServer.Request request) throws AppServer.ApiError {
        checkGraphCode(request);
        for (JsonElement e : usersBy("email", request.param("email"))) {
            if (str(e.getAsJsonObject(), "tenantCode").equals(request.param("tenantCode"))) {
                OUTBOX.put(request.param("email"), "/reset?ticket=" + UUID.randomUUID());
                return "sent";
            }
        }
        throw new AppServer.ApiError(1404, "邮箱与企业不匹配");
    }

    // --- rules and records

    private void setPassword(JsonObject user, String password) throws AppServer.ApiError {
        JsonObject rules = tenant(str(user, "tenantCode")).getAsJsonObject("rules");
        if (password.length() < rules.get("minLength").getAsInt() || !password.matches(".*[A-Za-z].*")
                || !password.matches(".*\\d.*")) {
            throw new AppServer.ApiError(1400, "密码不符合规则：" + String.join("，", strings(rules.getAsJsonArray("content"))));
        }
        user.addProperty("password", password);
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        PersonalRoutes.signIn(token, str(user, "loginName"));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("mainMode", str(findTenant(str(user, "tenantCode")), "mainMode"));
        answer.addProperty("loginName", str(user, "loginName"));
        answer.addProperty("tenantCode", str(user, "tenantCode"));
        answer.addProperty("openId", str(user, "openId"));
        answer.addProperty("clientCode", str(user, "clientCode"));
        answer.add("theme", HomeRoutes.theme(findTenant(str(user, "tenantCode"))));
        JsonObject employee = PersonalRoutes.employeeOf(str(user, "loginName"));
        if (employee != null) {
            // the user's profile, from their employee record
            LocalDate birthday = LocalDate.parse(str(employee, "birthday"));
            answer.addProperty("empId", str(employee, "id"));
            answer.addProperty("empCode", str(employee, "empCode"));
            answer.addProperty("waterMarkValue", str(employee, "name") + " " + str(employee, "empCode"));
            answer.addProperty("birthMonth", birthday.getMonthValue());
            answer.addProperty("birthDay", birthday.getDayOfMonth());
            answer.addProperty("zhNickName", str(employee, "name"));
            answer.addProperty("enNickName", str(employee, "alias"));
            answer.addProperty("photoUrl", str(employee, "avatar"));
            answer.addProperty("gender", str(employee, "sex"));
        }
        return answer;
    }

    private void send(String purpose, String to) {
        String code = digits(6);
        codes.put(purpose, code);
        OUTBOX.put(to, code);
    }

    private void checkCode(String purpose, String code) throws AppServer.ApiError {
        String expected = codes.get(purpose);
        if (expected == null || !expected.equals(code)) {
            throw new AppServer.ApiError(1400, "验证码错误或已失效");
        }
        codes.remove(purpose);
    }

    private void checkGraphCode(AppServer.Request request) throws AppServer.ApiError {
        if (!PluginRoutes.checkTicket(request.param("ticket"))) {
            throw new AppServer.ApiError(1400, "请先完成安全验证");
        }
    }

    private void checkEnabled(JsonObject user) throws AppServer.ApiError {
        if (bool(user, "disabled")) {
            throw new AppServer.ApiError(403, "账号已停用，请联系管理员");
        }
    }

    private JsonObject tenant(String code) throws AppServer.ApiError {
        JsonObject tenant = findTenant(code);
        if (tenant == null) {
            throw new AppServer.ApiError(1404, "企业不存在");
        }
        return tenant;
    }

    private JsonObject findTenant(String code) {
        for (JsonElement e : data.getAsJsonArray("tenants")) {
            if (str(e.getAsJsonObject(), "tenantCode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(String tenantCode, String loginName) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "tenantCode").equalsIgnoreCase(tenantCode) && str(user, "loginName").equals(loginName)) return user;
        }
        return null;
    }

    private JsonObject userByMobile(String tenantCode, String mobile) throws AppServer.ApiError {
        for (JsonElement e : usersBy("mobile", mobile)) {
            if (str(e.getAsJsonObject(), "tenantCode").equalsIgnoreCase(tenantCode)) return e.getAsJsonObject();
        }
        throw new AppServer.ApiError(1404, "该企业下没有此手机号");
    }

    private JsonArray usersBy(String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) found.add(e);
        }
        return found;
    }

    private JsonObject lifetime(String mobile) {
        for (JsonElement e : data.getAsJsonArray("lifetime")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String key(JsonObject user) {
        return str(user, "tenantCode") + "|" + str(user, "loginName");
    }

    private static String str(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static boolean bool(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static String[] strings(JsonArray array) {
        String[] out = new String[array.size()];
        for (int i = 0; i < out.length; i++) out[i] = array.get(i).getAsString();
        return out;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
