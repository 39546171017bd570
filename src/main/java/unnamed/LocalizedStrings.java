/*
 * Keeps one process-wide map of translated strings and the parsed language config, both rebuilt
 * from stored JSON each time init or addListener runs reload. Every string lookup alias forwards
 * to getString, and reload and getString share the instance lock, so a lookup never sees the map
 * between clear and refill.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hh.core.shared.localization.config.ConfigCRMEmailsData;
import com.hh.core.shared.localization.config.LanguageConfig;
import com.hh.core.shared.localization.config.LanguageStringMap;
import com.hh.core.shared.localization.config.SupportedLanguageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the strings of the selected language and the language config. Both live in the
 * "languagePref" preferences as JSON ("lngStringJson", "lngConfig"), written by the language
 * selection screen, and are read again by init and addListener. A key without a translation is
 * returned as it is.
 */
public class LocalizedStrings {
    /**
     * Created eagerly; the four static getters all return this same object.
     */
    public static final LocalizedStrings instance = new LocalizedStrings();

    private Context context;
    private final Map<String, String> strings = new HashMap<>();
    private LanguageConfig config;
    /**
     * Raw config JSON as stored, or "" when none is saved; config holds its parsed form.
     */
    private String languageConfig = "";

    public static LocalizedStrings getInstance() {
        return instance;
    }

    public static LocalizedStrings instance() {
        return instance;
    }

    public static LocalizedStrings get() {
        return instance;
    }

    public static LocalizedStrings d() {
        return instance;
    }

    public static String translate(String key) {
        return instance.getString(key);
    }

    public synchronized void init(Context context) {
        // Keeps the application context, so the shared instance never holds on to the caller's
        // screen.
        this.context = context.getApplicationContext();
        reload();
    }

    /** Reads the stored strings and config again after the caller has saved new ones. */
    public synchronized void addListener(Context context) {
        // Only fills the context when init has not run, so reload always has one.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        reload();
    }

    private void reload() {
        SharedPreferences prefs = context.getSharedPreferences("languagePref", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String stringJson = prefs.getString("lngStringJson", "");
        // Cleared before parsing: missing or broken JSON leaves the map empty, so isLoaded is
        // false and getString returns keys unchanged.
        strings.clear();
        if (StringUtils.hasText(stringJson)) {
            try {
                LanguageStringMap map = gson.fromJson(stringJson, LanguageStringMap.class);
                if (map != null && map.getLocalisation_strings() != null) {
                    strings.putAll(map.getLocalisation_strings());
                }
            } catch (RuntimeException e) {
                Logger3.logException(e);
            }
        }
        languageConfig = prefs.getString("lngConfig", "");
        // Reset first, so a failed parse leaves null, which getSupportedLanguages and getCrmEmails
        // pass on.
        config = null;
        if (StringUtils.hasText(languageConfig)) {
            try {
                config = gson.fromJson(languageConfig, LanguageConfig.class);
            } catch (RuntimeException e) {
                Logger3.logException(e);
            }
        }
    }

    /**
     * True once at least one translated string was read.
     */
    public synchronized boolean isLoaded() {
        return !strings.isEmpty();
    }

    public String getLanguageConfig() {
        return languageConfig;
    }

    public ArrayList<SupportedLanguageModel> getSupportedLanguages() {
        return config == null ? null : config.getSupported_languages();
    }

    public ArrayList<ConfigCRMEmailsData> getCrmEmails() {
        return config == null ? null : config.getCrm_emails();
    }

    /**
     * Example: with no entry for "OK", getString("OK") returns "OK"; a null key gives an empty
     * string.
     */
    public synchronized String getString(String key) {
        if (key == null) {
            return "";
        }
        String value = strings.get(key);
        return value != null ? value : key;
    }

    public String get(String key) {
        return getString(key);
    }

    public String e(String key) {
        return getString(key);
    }

    public String getText(String key) {
        return getString(key);
    }

    public String getLocalizedString(String key) {
        return getString(key);
    }

    public String getLocalizedText(String key) {
        return getString(key);
    }

    public String localize(String key) {
        return getString(key);
    }
}
