package config;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

import appcontext.AppContext;
import storage.KeyValueStore;

/**
 * The build's environment settings, read from assets/app_config.properties. The API and H5 base URL can be
 * pointed elsewhere with the "config" store's "base_url" setting, and the public key that passwords are encrypted
 * with is replaced by its "rsa_public_key" setting.
 */
public final class EnvConfig {
    public static final String BASE_URL_KEY = "base_url";
    public static final String RSA_PUBLIC_KEY = "rsa_public_key";
    private static EnvConfig instance;
    private final Properties properties = new Properties();

    private EnvConfig() {
        try (InputStream in = AppContext.getContext().getAssets().open("app_config.properties")) {
            properties.load(in);
        } catch (Exception ignored) {
        }
    }

    public static synchronized EnvConfig getInstance() {
        if (instance == null) {
            instance = new EnvConfig();
        }
        return instance;
    }

    public static EnvConfig instance() {
        return getInstance();
    }

    public String getEnv() {
        return properties.getProperty("env", "prod");
    }

    public String getChannel() {
        return properties.getProperty("channel", "");
    }

    public String getProd() {
        return properties.getProperty("prod", "");
    }

    public boolean isRelease() {
        return Boolean.parseBoolean(properties.getProperty("release", "true"));
    }

    public boolean isProdEnv() {
        return "prod".equals(getEnv());
    }

    public boolean isLogDisabled() {
        return isRelease();
    }

    public String getBaseUrl() {
        return setting(BASE_URL_KEY);
    }

    /** The Base64 public key that a new password is encrypted with before it is sent. */
    public String getRsaPublicKey() {
        return setting(RSA_PUBLIC_KEY);
    }

    /** The "config" store's value for key, else the build's. */
    private String setting(String key) {
        String value = KeyValueStore.of("config").getString(key);
        return TextUtils.isEmpty(value) ? properties.getProperty(key, "") : value;
    }

    public String getH5BaseUrl() {
        return getBaseUrl();
    }

    public String getWebBaseUrl() {
        return getBaseUrl();
    }

    public String getH5Url() {
        return getBaseUrl();
    }
}
