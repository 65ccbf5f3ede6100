package login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.base.ApiServerCallback;
import com.fenlarel.kits.api.base.ServerApi;
import com.fenlarel.kits.api.model.login.CompanyModel;
import com.fenlarel.kits.api.model.login.UuaModel;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.main.modules.login.ChooseIdentityActivity;
import com.fenlarel.wl.app.main.modules.login.CompanyListActivity;
import com.fenlarel.wl.app.main.modules.login.LoginActivity;
import com.fenlarel.wl.app.main.modules.login.MultiFactorActivity;
import com.fenlarel.wl.app.main.modules.login.PwdResetActivity;

import java.util.HashMap;
import java.util.Map;

import analytics.TrackLogger;
import callback.ApiCallback;
import callback.ResultCallback;
import session.LoginRecord;
import theme.ThemeManager;
import toast.ToastUtils;

/**
 * The login service's calls (codes sent by SMS or e-mail, the login steps, companies,
 * passwords) and what a login step leads to: the next screen, or, once the login is done, the
 * stored session and the main screen its mode gives. A failed call shows the server's message.
 */
public final class CodeApi {
    public static final String UUA = "/ecosaasuua/api/ecosaas/uua";
    public static final String SEND_SMS = UUA + "/login/send/sms";
    public static final String SEND_EMAIL = UUA + "/login/send/email";
    public static final String LOGIN_ACCOUNT = UUA + "/login/account";
    public static final String LOGIN_MOBILE = UUA + "/login/mobile";
    public static final String LOGIN_EMAIL = UUA + "/login/email";
    public static final String LOGIN_MFA = UUA + "/login/check/verify";
    public static final String TENANT_MOBILE = UUA + "/login/mobile/tenant";
    public static final String TENANT_EMAIL = UUA + "/login/email/tenant";
    public static final String SSO_URL = UUA + "/login/sso/url";
    public static final String LOGIN_SSO = UUA + "/login/sso";
    public static final String ADD_COMPANY = UUA + "/company/add";
    public static final String PASSWORD_INIT = UUA + "/password/init";
    public static final String PASSWORD_IDP = UUA + "/password/idp";
    public static final String PASSWORD_UPDATE = UUA + "/password/update";
    public static final String RETRIEVE_SEND_SMS = UUA + "/retrieve/send/sms";
    public static final String RETRIEVE_CHECK_SMS = UUA + "/retrieve/check/sms";
    public static final String RETRIEVE_EMAIL = UUA + "/retrieve/email";

    /**
     * The token of a login that waits for a password to be set; it is sent as the voucher of that
     * step and becomes the session's token only when the step is done.
     */
    public static String pendingToken;

    private CodeApi() {
    }

    /** Sends a login code by SMS: {mobile, ticket, randstr}. */
    public static void sendLoginSms(Activity activity, Map<String, String> params, ResultCallback<String> cb) {
        ServerApi.INSTANCE.login_post(SEND_SMS, params, textCallback(cb));
    }

    /** Sends a login code by e-mail: {email, ticket, randstr}. */
    public static void sendLoginEmail(Activity activity, Map<String, String> params, ResultCallback<String> cb) {
        ServerApi.INSTANCE.login_post(SEND_EMAIL, params, textCallback(cb));
    }

    /** {tenantCode, loginName, password}. */
    public static void loginByAccount(Activity activity, Map<String, String> params, ResultCallback<UuaModel> cb) {
        ServerApi.INSTANCE.login_post(LOGIN_ACCOUNT, params,
                loginCallback(activity, LoginMode.ACCOUNT.name(), params.get("loginName"), cb));
    }

    /** {mobile, code}. */
    public static void loginByMobile(Activity activity, Map<String, String> params, ResultCallback<UuaModel> cb) {
        ServerApi.INSTANCE.login_post(LOGIN_MOBILE, params,
                loginCallback(activity, LoginMode.MOBILE.name(), params.get("mobile"), cb));
    }

    /** {email, code}. */
    public static void loginByEmail(Activity activity, Map<String, String> params, ResultCallback<UuaModel> cb) {
        ServerApi.INSTANCE.login_post(LOGIN_EMAIL, params,
                loginCallback(activity, LoginMode.EMAIL.name(), params.get("email"), cb));
    }

    /** The second factor of an account login: {code, tenantCode}. */
    public static void loginWithCode(Activity activity, Map<String, String> params, String loginName, ResultCallback<UuaModel> cb) {
        params.put("loginName", loginName);
        ServerApi.INSTANCE.login_post(LOGIN_MFA, params,
                loginCallback(activity, LoginMode.ACCOUNT.name(), loginName, cb));
    }

    /** The company chosen after a mobile login: {tenantCode}. */
    public static void selectTenantByMobile(Activity activity, String mobile, Map<String, String> params, ResultCallback<UuaModel> cb) {
        params.put("mobile", mobile);
        ServerApi.INSTANCE.login_post(TENANT_MOBILE, params, loginCallback(activity, LoginMode.MOBILE.name(), mobile, cb));
    }

    /** The company chosen after an e-mail login: {tenantCode}. */
    public static void selectTenantByEmail(Activity activity, String email, Map<String, String> params, ResultCallback<UuaModel> cb) {
        params.put("email", email);
        ServerApi.INSTANCE.login_post(TENANT_EMAIL, params, loginCallback(activity, LoginMode.EMAIL.name(), email, cb));
    }

    /** The address of the tenant's SSO login page. */
    public static void fetchSsoUrl(String tenantCode, ResultCallback<String> cb) {
        Map<String, String> params = new HashMap<>();
        params.put("tenantCode", tenantCode);
        ServerApi.INSTANCE.login_get(SSO_URL, params, textCallback(cb));
    }

    /** Finishes an SSO login with the token the tenant's page gave. */
    public static void loginBySso(Activity activity, String token, String tenantId, ResultCallback<UuaModel> cb) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("tenantId", tenantId);
        ServerApi.INSTANCE.login_post(LOGIN_SSO, params, loginCallback(activity, LoginMode.SSO.name(), null, cb));
    }

    /** Adds a company to the phone's identities: {tenantCode, email, idNumber}; back to the identity choice. */
    public static void addCompany(final Activity activity, String phone, Map<String, String> params, final ApiCallback<CompanyModel> cb) {
        params.put("phone", phone);
        cb.start();
        ServerApi.INSTANCE.login_post(ADD_COMPANY, params, new ApiServerCallback<ApiBaseResponse<CompanyModel>>() {
            @Override
            public void onSuccess(ApiBaseResponse<CompanyModel> response) {
                cb.onSuccess(response.data);
                ToastUtils.show(activity.getString(R.string.add_company_success));
                activity.finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(message);
                cb.onFailure(code, message);
            }
        });
    }

    /** Sets the first password of a login waiting for it: {password, orgPwd, type}; then the login goes on. */
    public static void initPassword(final Activity activity, Map<String, String> params, final ResultCallback<UuaModel> cb) {
        params.put("voucher", pendingToken);
        ServerApi.INSTANCE.login_post(PASSWORD_INIT, params,
                loginCallback(activity, LoginRecord.getLoginMode().isEmpty() ? LoginMode.ACCOUNT.name() : LoginRecord.getLoginMode(), null, cb));
    }

    /** Sets the first password kept by the tenant's IdP: {new_pwd, org_pwd, corp_code, mobile}; then back to the login. */
    public static void resetIdpPassword(final Activity activity, Map<String, String> params, final ResultCallback<Boolean> cb) {
        ServerApi.INSTANCE.login_post(PASSWORD_IDP, params, passwordCallback(activity, cb));
    }

    /** Sets a new password after a recovery: {tenantCode, value, type, newPwd, orgPwd}; then back to the login. */
    public static void updatePassword(final Activity activity, Map<String, String> params, final ResultCallback<Boolean> cb) {
        ServerApi.INSTANCE.login_post(PASSWORD_UPDATE, params, passwordCallback(activity, cb));
    }

    /** Sends a recovery code by SMS: {tenantCode, mobile}. */
    public static void sendRetrieveSms(Map<String, String> params, ResultCallback<String> cb) {
        ServerApi.INSTANCE.login_post(RETRIEVE_SEND_SMS, params, textCallback(cb));
    }

    /** Checks the recovery code: {tenantCode, mobile, code}; the reply is the login name. */
    public static void checkRetrieveSms(Map<String, String> params, ResultCallback<String> cb) {
        ServerApi.INSTANCE.login_post(RETRIEVE_CHECK_SMS, params, textCallback(cb));
    }

    /** Sends a recovery e-mail: {tenantCode, email, ticket, randstr}. */
    public static void sendRetrieveEmail(Map<String, String> params, ResultCallback<String> cb) {
        ServerApi.INSTANCE.login_post(RETRIEVE_EMAIL, params, textCallback(cb));
    }

    /**
     * Where a login step leads. A second factor, a company choice, a password to set and an
     * identity choice each have their screen; otherwise the login is done.
     */
    public static void onLoginStep(Activity activity, UuaModel model, String loginMode, String loginName) {
        String name = TextUtils.isEmpty(model.loginName) ? loginName : model.loginName;
        Bundle args = new Bundle();
        if (model.needMfa) {
            args.putString("companyCode", model.tenantCode);
            args.putString("loginName", name);
            MultiFactorActivity.launch(activity, args);
        } else if (model.tenantList != null && !model.tenantList.isEmpty()) {
            args.putParcelableArrayList("tenantList", model.tenantList);
            args.putString("loginName", name);
            args.putString("loginMode", loginMode);
            CompanyListActivity.launch(activity, args);
        } else if ("init".equals(model.action) || "initIdp".equals(model.action)) {
            pendingToken = model.token;
            LoginRecord.saveLoginMode(loginMode);
            args.putString("loginName", name);
            args.putString("companyCode", model.tenantCode);
            args.putString("action", model.action);
            args.putString("remark", model.remark);
            args.putString("loginType", model.loginType);
            args.putString("type", model.loginType);
            args.putString("loginMode", loginMode);
            PwdResetActivity.startActivity(activity, args);
        } else if (!TextUtils.isEmpty(model.lifetimeUrl)) {
            // The phone has no company: it is signed in as its lifetime identity.
            LoginRecord.saveToken(model.token);
            LoginRecord.saveMainMode(MainMode.H5.name());
            args.putString("lifetimeUrl", model.lifetimeUrl);
            args.putString("phone", name);
            ChooseIdentityActivity.launch(activity, args);
        } else {
            finishLogin(activity, model, loginMode, name);
        }
    }

    /** Stores the session, the user's profile and the tenant's theme, and opens the main screen of the login's mode (through the login screen). */
    public static void finishLogin(Activity activity, UuaModel model, String loginMode, String loginName) {
        pendingToken = null;
        String mainMode = MainMode.H5.name().equals(model.mainMode) ? MainMode.H5.name() : MainMode.NATIVE.name();
        LoginRecord.saveToken(model.token);
        LoginRecord.saveMainMode(mainMode);
        LoginRecord.saveLoginMode(loginMode);
        LoginRecord.saveAccount(loginName, model.tenantCode);
        LoginRecord.saveProfile(model);
        if (model.theme != null) ThemeManager.getInstance().setTheme(model.theme);
        TrackLogger.setOpenId(model.openId);
        LoginActivity.launchWithMode(activity, MainMode.valueOf(mainMode));
    }

    private static ApiServerCallback<ApiBaseResponse<UuaModel>> loginCallback(final Activity activity, final String loginMode,
            final String loginName, final ResultCallback<UuaModel> cb) {
        return new ApiServerCallback<ApiBaseResponse<UuaModel>>() {
            @Override
            public void onSuccess(ApiBaseResponse<UuaModel> response) {
                if (response.data == null) {
                    onError(response.code, response.msg);
                    return;
                }
                if (cb != null) {
                    cb.onSuccess(response.data);
                }
                onLoginStep(activity, response.data, loginMode, loginName);
            }

            @Override
            public void onError(int code, String message) {
                fail(cb, code, message);
            }
        };
    }

    private static ApiServerCallback<ApiBaseResponse<Boolean>> passwordCallback(final Activity activity, final ResultCallback<Boolean> cb) {
        return new ApiServerCallback<ApiBaseResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiBaseResponse<Boolean> response) {
                if (cb != null) {
                    cb.onSuccess(response.data);
                }
                if (Boolean.TRUE.equals(response.data)) {
                    pendingToken = null;
                    ToastUtils.show(activity.getString(R.string.password_set_success));
                    Bundle args = new Bundle();
                    args.putString("loginMode", LoginMode.ACCOUNT.name());
                    LoginActivity.launch(activity, args);
                    activity.finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                fail(cb, code, message);
            }
        };
    }

    private static ApiServerCallback<ApiBaseResponse<String>> textCallback(final ResultCallback<String> cb) {
        return new ApiServerCallback<ApiBaseResponse<String>>() {
            @Override
            public void onSuccess(ApiBaseResponse<String> response) {
                cb.onSuccess(response.data);
            }

            @Override
            public void onError(int code, String message) {
                fail(cb, code, message);
            }
        };
    }

    private static void fail(ResultCallback<?> cb, int code, String message) {
        ToastUtils.show(message);
        if (cb != null) {
            cb.onError(code, message);
        }
    }
}
