/*
 * Stores the user's language code in a private SharedPreferences file, with English as the
 * default, and derives date patterns from it. It also builds a Context whose configuration uses
 * that language with country IN. The public helpers are mostly static, while the resource-update
 * step runs on the singleton instance. setApplication must fill the static application field
 * before getApplication is called, or getApplication throws IllegalStateException.
 */
package org.galsavik.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.MainApplication;

public final class LocaleManager {

    @NotNull
    public static final LocaleManager INSTANCE = new LocaleManager();
    @NotNull
    public static final String ENGLISH = "en";
    @NotNull
    public static final String MARATHI = "mr";
    @NotNull
    public static final String HINDI = "hi";
    @NotNull
    public static final String GUJARATI = "gu";
    @NotNull
    public static final String TELUGU = "te";
    @NotNull
    public static final String KANNADA = "kn";
    @NotNull
    public static final String TAMIL = "ta";
    @NotNull
    public static final String COUNTRY_INDIA = "IN";
    @NotNull
    private static final String LANGUAGE_KEY = "language_key";
    @NotNull
    private static final String LANGUAGE_PREF = "language_pref";
    /**
     * Lists three of the seven language codes defined above. getLanguageArray returns this same
     * array, so any caller that writes into it changes it for every other caller.
     */
    @NotNull
    private static final String[] languageArray = new String[] {"hi", "mr", "gu"};
    public static MainApplication application;

    private LocaleManager() {
    }

    @NotNull
    public final MainApplication getApplication() {
        MainApplication application = LocaleManager.application;
        if (application != null) {
            return application;
        }
        throw new IllegalStateException("application has not been initialized");
    }

    /**
     * English gets an abbreviated month with a comma before the year; every other stored code gets
     * the full month name. For example, a stored hi gives dd MMMM, yyyy.
     */
    @NotNull
    public static String getDateFormatForChatMultilingual(@NotNull Context context) {
        return ENGLISH.equals(getLanguagePref(context)) ? "dd MMM, yyyy" : "dd MMMM, yyyy";
    }

    @NotNull
    public static String getDateFormatForMultilingual(@NotNull Context context) {
        return ENGLISH.equals(getLanguagePref(context)) ? "dd MMM yy" : "dd MMMM yy";
    }

    /**
     * Ignores the stored preference and always returns English with an empty country.
     */
    @NotNull
    public static final Locale getCurrentLocale() {
        String locale = ENGLISH;
        return new Locale(locale, "");
    }

    @NotNull
    public static final String getLanguagePref(@NotNull Context mContext) {
        // Mode 0 is MODE_PRIVATE, and a missing key falls back to English.
        SharedPreferences sprefs = mContext.getSharedPreferences(LANGUAGE_PREF, 0);
        String language = sprefs.getString(LANGUAGE_KEY, ENGLISH);
        return language != null ? language : ENGLISH;
    }

    @NotNull
    public final String[] getLanguageArray() {
        return languageArray;
    }

    @NotNull
    public static final Locale getLocale(@NotNull Resources res) {
        Configuration config = res.getConfiguration();
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }

        return locale;
    }

    @NotNull
    public static final Context setLocale(@NotNull Context mContext) {
        return INSTANCE.updateResources(mContext, getLanguagePref(mContext));
    }

    /**
     * Copies the configuration before changing it, so the passed context keeps its locale and only
     * the returned context uses the new one. Locale.setDefault also changes the default for the
     * whole process, which affects date and number formatting.
     */
    private final Context updateResources(Context context, String language) {
        Locale locale = new Locale(language, "IN");
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        Context configurationContext = context.createConfigurationContext(config);
        return configurationContext;
    }

    public static void setApplication(@NotNull MainApplication application) {
        LocaleManager.application = application;
    }
}
