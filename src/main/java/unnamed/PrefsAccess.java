package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain (unencrypted) preferences of the meeting SDK's download bookkeeping, read and written by
 * key without a Context: they live in the application's own preference file, reached through
 * AppContext.application. Before the application is up, reads give the defaults (0, null) and
 * writes are dropped.
 */
public final class PrefsAccess {
    private static final String FILE_NAME = "sdk_download_preferences";

    private PrefsAccess() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.application;
        return context == null ? null : context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    public static String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static void putInt(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
