/*
 * Keeps the chosen language in memory, loads it from the "config" store on first use and writes it
 * back when it is set. It also turns the language into the Locale applied to contexts and
 * activities. Values are normalised to exactly two: "en" stays English, and anything else,
 * including a missing key, reads as "zh-CN". The other queries (isEnglish, isAliasFirst, locale,
 * getConfig) all derive from getLanguage, so they follow the latest setLanguage without further
 * wiring.
 */
package appconfig;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import storage.KeyValueStore;

/**
 * The app's language setting ("zh-CN" or "en", kept in the "config" store) and the locale every screen is
 * wrapped in.
 */
public final class AppInitializer {
    public static final String LANGUAGE_KEY = "language";
    public static final String ENGLISH = "en";
    public static final String CHINESE = "zh-CN";
    public static final AppInitializer instance = new AppInitializer();

    private String language;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public static AppInitializer get() {
        return instance;
    }

    /** The locale of the current language, as the request headers name it. */
    public static AppLocale locale() {
        return new AppLocale(instance.getLanguage());
    }

    public void init(Context context) {
        // Clearing the cache makes getLanguage read the store again, so init picks up a value
        // written since the last read.
        language = null;
        getLanguage();
    }

    public String getLanguage() {
        if (language == null) {
            String stored = KeyValueStore.of("config").getString(LANGUAGE_KEY);
            // For example "en" gives English, while "tw", "" or no key at all give Chinese.
            language = ENGLISH.equals(stored) ? ENGLISH : CHINESE;
        }
        return language;
    }

    public void setLanguage(String newLanguage) {
        language = ENGLISH.equals(newLanguage) ? ENGLISH : CHINESE;
        // The in-memory value changes first, so getLanguage answers with the new language at once,
        // whatever happens to the store write.
        KeyValueStore.of("config").put(LANGUAGE_KEY, language).apply();
    }

    public boolean isEnglish() {
        return ENGLISH.equals(getLanguage());
    }

    public boolean isEnglishLocale() {
        return isEnglish();
    }

    /** English readers see the alias (English name) first. */
    public boolean isAliasFirst() {
        return isEnglish();
    }

    /** Whether the server-side language configuration is followed. */
    public boolean isConfigEnabled() {
        return true;
    }

    public LanguageSetting getConfig() {
        return new LanguageSetting(getLanguage());
    }

    public LanguageSetting getLanguageSetting() {
        return getConfig();
    }

    public Locale getLocale(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = getLanguage();
        }
        // An empty tag falls back to the current language. Any tag starting with "en", such as
        // "en-GB", maps to English, and every other tag, such as "tw", maps to simplified Chinese.
        return ENGLISH.equals(tag) || tag.startsWith("en") ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
    }

    public Context wrapContext(Context base) {
        // Copying the configuration leaves base's own resources untouched; only the returned
        // context carries the locale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(getLocale(getLanguage()));
        return base.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    public void applyToActivity(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Unlike wrapContext, this changes the activity's Resources configuration in place, so
        // resources read through it afterwards follow the language.
        configuration.setLocale(getLocale(getLanguage()));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static final class LanguageSetting {
        public final String language;

        LanguageSetting(String language) {
            this.language = language;
        }
    }

    public static final class AppLocale {
        private final String language;

        AppLocale(String language) {
            this.language = language;
        }

        public String languageTag() {
            return language;
        }

        public String shortCode() {
            // The two-letter form: "en" for English, "zh" for Chinese.
            return ENGLISH.equals(language) ? "en" : "zh";
        }
    }
}
