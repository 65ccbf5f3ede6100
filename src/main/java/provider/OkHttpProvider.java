package provider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** A plain OkHttp client for calls outside the app's API (images, files). */
public class OkHttpProvider {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public OkHttpClient getClient() {
        return client;
    }
}
