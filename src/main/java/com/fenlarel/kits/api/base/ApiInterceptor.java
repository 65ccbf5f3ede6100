package com.fenlarel.kits.api.base;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;
import session.AppSessionManager;

/** Ends the session when the server says the token is no longer valid (HTTP 401). */
public class ApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            AppSessionManager.INSTANCE.logout();
        }
        return response;
    }

    /** The port a URL is served on ("" for a URL that does not parse). */
    public String getClientPort(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl == null ? "" : String.valueOf(httpUrl.port());
    }
}
