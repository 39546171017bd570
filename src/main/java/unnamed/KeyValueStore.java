package unnamed;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import java.util.List;

/**
 * Preferences of the device/diagnostics module (AppContext.prefs): strings, and lists stored as
 * JSON.
 */
public class KeyValueStore {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putList(String key, List<?> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    /** An editor over the same preferences; changes take effect only once applied. */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
