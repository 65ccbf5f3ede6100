/*
 * Sends REST calls (GET, POST, PUT, DELETE) through the global OkGo client and turns OkGo's
 * callback events into ApiCallback calls. The constructor configures OkGo once: the logger,
 * apiInterceptor, 60-second timeouts and common headers. Each request method then builds
 * per-request headers with getHttpHeaders or getLoginHttpHeaders and merges default parameters
 * from getSpliceUrlParams with the caller's. It resolves the URL against ServiceProfile's base URL
 * and executes with a callback from apiServerCallback. The token and locale are read fresh on
 * every request, and apiInterceptor is shared between the client chain and getClientPort.
 */
package com.fenlarel.kits.api.okgo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;

import appcontext.AppContext;

import device.AppInfo;

import build.BuildFlags;

import com.fenlarel.kits.R;
import com.fenlarel.kits.api.ApiBaseResponse;
import com.fenlarel.kits.api.ApiBizCodeEnum;
import com.fenlarel.kits.api.ApiEnvEnum;
import com.fenlarel.kits.api.ServiceProfile;
import com.fenlarel.kits.api.base.ApiBizStateException;
import com.fenlarel.kits.api.base.ApiCallback;
import com.fenlarel.kits.api.base.ApiInterceptor;
import com.fenlarel.kits.api.base.IServerApi;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import session.AccountLoader;
import device.DeviceModelProvider;
import common.RequestSigner;

import config.EnvConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import appconfig.AppInitializer;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import storage.KeyValueStore;

import util.HeaderValueUtils;

public class OkGoServerApi implements IServerApi {

    /**
     * 接口拦截器
     */
    private final ApiInterceptor apiInterceptor = new ApiInterceptor();

    /**
     * Must be given the Application context, because startServerClient casts it to Application and
     * any other Context type throws ClassCastException. Each construction re-runs the setup on the
     * shared OkGo instance.
     */
    public OkGoServerApi(Context app) {
        startServerClient( app);
    }

    /**
     * Tag passed to OkGo's HttpLoggingInterceptor in startServerClient.
     */
    private static final String LOG_TAG = "okgo";

    @Override
    public <T> void get(String url, Map<String, String> params, Map<String, String> extraHeaders, boolean isCache, ApiCallback<ApiBaseResponse<T>> callback) {
        HttpHeaders headers = getHttpHeaders();
        // Extra headers are put after the defaults, so a caller key such as "language" replaces
        // the default value.
        if (extraHeaders!=null && !extraHeaders.isEmpty()){
            for (Map.Entry<String, String> entry:extraHeaders.entrySet()){
                headers.put(entry.getKey(),entry.getValue());
            }
        }

        // Unlike post, put and delete, the caller's params are copied over the defaults here, so
        // the caller wins on a key clash and the caller's map is left untouched.
        Map<String, String> extraParams = getSpliceUrlParams(url);
        if (params!=null){
            for (Map.Entry<String, String> entry:params.entrySet()){
                extraParams.put(entry.getKey(),entry.getValue());
            }
        }
        // A URL starting with "http" (which covers "https") is used as given; anything else is
        // appended to the API base URL, e.g. "/user/info" becomes base + "/user/info".
        String requestUrl=url.startsWith("http")?url:(ServiceProfile.getApiBaseUrl() + url);
        GetRequest getRequest = OkGo.get(requestUrl)
                .params(extraParams)
                .headers(headers);
        // With FIRST_CACHE_THEN_REQUEST, a cached copy reaches the wrapper's onCacheSuccess first,
        // and the network result follows through onSuccess or onError.
        if (isCache) {
            // 加载缓存逻辑,先从本地读取,然后再拉到接口进行更新。
            getRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        } else {
            getRequest.cacheMode(CacheMode.NO_CACHE);
        }
        getRequest.execute(apiServerCallback(callback));
    }

    @Override
    public <T> void post(String url, String json, ApiCallback<ApiBaseResponse<T>> callback) {
        HttpHeaders headers = getHttpHeaders();
        // This overload sends the JSON string as given. It adds no default URL parameters and no
        // signature headers, and it always prefixes the base URL, even for absolute URLs.
        PostRequest postRequest = OkGo.post(ServiceProfile.getApiBaseUrl() + url)
                .upJson(json)
                .headers(headers)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(apiServerCallback(callback));
    }

    @Override
    public <T> void post(String url, Map<String, Object> params, Map<String, String> extraHeaders, boolean isReqIdp,
            ApiCallback<ApiBaseResponse<T>> callback) {
        HttpHeaders headers = getHttpHeaders();
        if (extraHeaders!=null&&!extraHeaders.isEmpty()){
            for (Map.Entry<String, String> entry:extraHeaders.entrySet()){
                headers.put(entry.getKey(),entry.getValue());
            }
        }

        // The default parameters go in twice: in the query string through isSpliceUrl and params,
        // and in the JSON body through the merged map.
        Map<String, String> urlParams = getSpliceUrlParams(url);
        Map<String, Object> paramsMaps= params==null?new HashMap<>():params;
        // putAll runs after the caller's entries, so the defaults overwrite clashing keys, and a
        // non-null caller map is mutated in place.
        paramsMaps.putAll(urlParams);
        String requestUrl=url.startsWith("http")?url:(ServiceProfile.getApiBaseUrl() + url);
        PostRequest postRequest = OkGo.post(requestUrl)
                .upJson(new JSONObject(paramsMaps))
                .isSpliceUrl(true)
                .params(urlParams)
                .headers(headers)
                .headers(RequestSigner.sign(requestUrl,paramsMaps))
                .cacheMode(isReqIdp?CacheMode.FIRST_CACHE_THEN_REQUEST:CacheMode.NO_CACHE);
        postRequest.execute(apiServerCallback(callback));
    }

    @Override
    public <T> void login_post(String url, Map<String, String> urlParams, ApiCallback<ApiBaseResponse<T>> callback) {
        // Login headers omit the Authorization header, but still send the voucher when a token is
        // stored.
        HttpHeaders headers = getLoginHttpHeaders();
        Map<String, String> params = getSpliceUrlParams(url);
        Map<String, String> paramsMaps = urlParams == null ? new HashMap<>() : urlParams;
        // Same merge as the map-based post: the caller's map is mutated and the defaults win on
        // clashes.
        paramsMaps.putAll(params);
        PostRequest postRequest = OkGo.post(ServiceProfile.getApiBaseUrl() + url)
                .upJson(new JSONObject(paramsMaps))
                .isSpliceUrl(true)
                .params(params)
                .headers(headers)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(apiServerCallback(callback));
    }

    @Override
    public <T> void login_get(String url, Map<String, String> urlParams, ApiCallback<ApiBaseResponse<T>> callback) {
        HttpHeaders headers = getLoginHttpHeaders();
        Map<String, String> params = getSpliceUrlParams(url);
        // Same order as get: the caller's entries overwrite the defaults.
        if (urlParams!=null){
            for (Map.Entry<String, String> entry:urlParams.entrySet()){
                params.put(entry.getKey(),entry.getValue());
            }
        }
        // No caching option here, and unlike get, an absolute URL is still prefixed with the base
        // URL.
        GetRequest getRequest = OkGo.get(ServiceProfile.getApiBaseUrl() + url)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .headers(headers);
        getRequest.execute(apiServerCallback(callback));
    }

    @Override
    public <T> void delete(String url, Map<String, String> params, ApiCallback<ApiBaseResponse<T>> callback) {
        HttpHeaders headers = getHttpHeaders();
        Map<String, String> spliceUrlParams = getSpliceUrlParams(url);
        Map<String, String> extraParams= params==null?new HashMap<>():params;
        // The caller's map is mutated, and the defaults replace clashing caller keys.
        extraParams.putAll(spliceUrlParams);
        // No cache mode is set, so the global mode configured in startServerClient applies.
        DeleteRequest request = OkGo.delete(ServiceProfile.getApiBaseUrl() + url)
                .upJson(new JSONObject(extraParams))
                .isSpliceUrl(true)
                .params(spliceUrlParams)
                .headers(headers);
        request.execute(apiServerCallback(callback));
    }

    @Override
    public <T> void put(String url, Map<String, String> params, ApiCallback<ApiBaseResponse<T>> callback) {
        HttpHeaders headers = getHttpHeaders();
        Map<String, String> spliceUrlParams = getSpliceUrlParams(url);
        // As in delete: the caller's map is modified in place, and the default URL params win on
        // key clashes.
        Map<String, String> extraParams = params == null ? new HashMap<>() : params;
        extraParams.putAll(spliceUrlParams);
        // The body carries the merged map, while the query string carries only the default
        // parameters.
        PutRequest putRequest = OkGo.put(ServiceProfile.getApiBaseUrl() + url)
                .upJson(new JSONObject(extraParams))
                .isSpliceUrl(true)
                .params(spliceUrlParams)
                .headers(headers);
        putRequest.execute(apiServerCallback(callback));
    }

    @Override
    public String getClientPort(String url) {
        // Delegates to the interceptor instance that startServerClient also placed in the client
        // chain.
        return apiInterceptor.getClientPort(url);
    }

    /**
     * Each OkGo event is forwarded to the caller's callback, and every forward is skipped when
     * that callback is null.
     */
    private <T> OkGoApiServerCallback<ApiBaseResponse<T>> apiServerCallback(ApiCallback<ApiBaseResponse<T>> callback) {
        return new OkGoApiServerCallback<ApiBaseResponse<T>>(callback) {
            @Override
            public void onError(Response<ApiBaseResponse<T>> response) {
                Throwable exception = response.getException();
                int errCode = response.code();
                String errorMessage;
                // For a business-state exception: a state of -1, or an HTTP-range state (100–599)
                // that ApiBizCodeEnum does not support, shows the generic network message and
                // keeps the HTTP code. For example, a state of 404 keeps response.code(). Any
                // other state, such as a supported code or one outside 100–599, becomes errCode
                // and shows the exception's own message.
                if (exception instanceof ApiBizStateException) {
                    int state = ((ApiBizStateException) exception).code();
                    if (state == -1 || (!ApiBizCodeEnum.isSupport(state) && state >= 100 && state < 600)) {
                        errorMessage = getString(R.string.api_state_net_error);
                    } else {
                        errCode = state;
                        errorMessage = exception.getMessage();
                    }
                } else if (exception instanceof UnknownHostException) {
                    // An unresolved host is reported as no network available.
                    errorMessage = getString(R.string.api_state_network_not_available);
                } else if (exception instanceof ConnectException || exception instanceof SocketTimeoutException) {
                    // Connection failures and socket timeouts share the timeout message.
                    errorMessage = getString(R.string.api_state_network_timeout);
                } else {
                    // Any other exception, including a null one, falls back to the generic network
                    // message with the HTTP status code.
                    errorMessage = getString(R.string.api_state_net_error);
                }

                if (callback != null) {
                    callback.onError(errCode, errorMessage);
                }
            }

            @Override
            public void onStart(Request<ApiBaseResponse<T>, ? extends Request> request) {
                // The super calls run before the caller is notified, so the base callback's own
                // start and finish handling comes first.
                super.onStart(request);
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onSuccess(Response<ApiBaseResponse<T>> response) {
                // A response with no body is reported through onError with the HTTP code and
                // message, so callers never receive a null body in onSuccess.
                if (response.body() != null) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                } else {
                    if (callback != null) {
                        callback.onError(response.code(),response.message());
                    }
                }
            }

            @Override
            public void onCacheSuccess(Response<ApiBaseResponse<T>> response) {
                super.onCacheSuccess(response);
                // A cached entry is forwarded only if it was an HTTP success and its body reports
                // success itself; anything else is dropped silently.
                if (response.isSuccessful()){
                    ApiBaseResponse<T> body = response.body();
                    if (body !=null && body.isSuccess()){
                        if (callback!=null){
                            callback.onCacheSuccess(body);
                        }
                    }
                }
            }
        };
    }

    private HttpHeaders getHttpHeaders() {
        // The token is read from the "login" store on every call, so a login or logout takes
        // effect from the next request onward.
        String token = KeyValueStore.store("login").getString("UUA_token");
        HttpHeaders httpHeaders = new HttpHeaders();
        // The device code header is sent only in debug or test builds.
        if (BuildFlags.isDebug || BuildFlags.isTest) {
            httpHeaders.put("deviceUniqueCode", AccountLoader.deviceUniqueCode(AppContext.getContext()));
        }
        httpHeaders.put("language", AppInitializer.locale().languageTag());
        httpHeaders.put("lang", AppInitializer.locale().shortCode());
        if (!TextUtils.isEmpty(token)) {
            // The same token is sent both as a Bearer Authorization header and as a "voucher"
            // header.
            httpHeaders.put("Authorization", "Bearer " + token);
            httpHeaders.put("voucher",token);
        }
        return httpHeaders;
    }

    private HttpHeaders getLoginHttpHeaders() {
        // Mirrors getHttpHeaders without the Authorization header.
        String token = KeyValueStore.store("login").getString("UUA_token");
        HttpHeaders loginHttpHeaders = new HttpHeaders();
        if (BuildFlags.isDebug || BuildFlags.isTest) {
            loginHttpHeaders.put("deviceUniqueCode", AccountLoader.deviceUniqueCode(AppContext.getContext()));
        }
        loginHttpHeaders.put("language", AppInitializer.locale().languageTag());
        loginHttpHeaders.put("lang", AppInitializer.locale().shortCode());
        if (!TextUtils.isEmpty(token)) {
            loginHttpHeaders.put("voucher", token);
        }
        return loginHttpHeaders;
    }

    private Map<String, String> getSpliceUrlParams(String url) {
        String token = KeyValueStore.store("login").getString("UUA_token");
        Map<String, String> params = new HashMap<>();
        // Returns a new map on each call, so callers can add to it freely. "appVersion" is also
        // among the common headers.
        params.put("language", AppInitializer.locale().languageTag());
        // The voucher is added only when a token exists and the URL is not one of the excluded
        // paths.
        if (!TextUtils.isEmpty(token) && carriesVoucher(url)) {
            params.put("voucher", token);
        }
        params.put("appVersion", AppInfo.version());
        return params;
    }

    private String getString(@StringRes int id) {
        return AppContext.getContext().getString(id);
    }

    /**
     * Returns false for the first two paths only on an exact match, while the third is matched as
     * a substring. So "/ecosaasuua/api/ecosaas/uua/bridge/idp?x=1" still carries the voucher, but
     * a user_identity URL with a query string does not.
     */
    private boolean carriesVoucher(String url) {
        String[] noVoucherUrls = new String[]{"/ecosaasuua/api/ecosaas/uua/bridge/idp",
                "/ecosaasuua/api/ecosaas/uua/bridge/idp_jump",
                "/ecosaasuua/api/ecosaas/uua/setting/user_identity"
        };
        return !(noVoucherUrls[0].equals(url) || noVoucherUrls[1].equals(url) ||
                        url.contains(noVoucherUrls[2]));
    }

    /**
     * 初始化serverClient
     */
    private void startServerClient(Context app) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // 打印日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(LOG_TAG);
        // Bodies are logged in every environment except release, where logging is turned off.
        loggingInterceptor.setPrintLevel(EnvConfig.instance().isRelease() ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        clientBuilder.addInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before apiInterceptor handles it, and sees each response after.
        clientBuilder.addInterceptor(apiInterceptor);
        // 其它配置
        clientBuilder.readTimeout(60000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        String envValue = EnvConfig.instance().getEnv();
        // Every production environment is sent under the PROD env value, whatever getEnv returned.
        if (EnvConfig.instance().isProdEnv()) {
            envValue = ApiEnvEnum.PROD.getEnv();
        }
        HttpHeaders commonHeaders = new HttpHeaders();
        commonHeaders.put("from", "Android");
        commonHeaders.put("appVersion", AppInfo.version());
        commonHeaders.put("channel", EnvConfig.instance().getChannel());
        commonHeaders.put("SourceType", String.valueOf(2));
        // Builds the header name from the lowercased env value, so an env of "Dev" yields
        // "dev-terminal_code".
        commonHeaders.put(String.format("%s-terminal_code", envValue.toLowerCase()), "APP");
        // Device model and OS strings go through HeaderValueUtils.normalize before being used as
        // header values.
        String deviceModel = HeaderValueUtils.normalize(DeviceModelProvider.model());
        commonHeaders.put("deviceModel",deviceModel);
        String deviceOs = HeaderValueUtils.normalize(AccountLoader.osVersion());
        commonHeaders.put("deviceOs",deviceOs);
        // Caching is off by default, with a cache time of -1, which OkGo treats as never expiring.
        // Failed calls are retried up to 3 times, and these common headers go out alongside each
        // request's own headers.
        OkGo.getInstance().init((Application) app)
                .setOkHttpClient(clientBuilder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonHeaders(commonHeaders);
        // Logged once the OkGo setup above has returned.
        Log.d("wlkits", " \n================\n   OkGoServerApi sdk 初始化成功    \n================");
    }
}
