package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;
import java.security.SecureRandom;

/**
 * The key bytes of the devices database (AppContext.byteSink, which RealmManager reads): the
 * current key, made at random on first use and kept in the app's preferences, and whether an older
 * database file was already copied under it (flush). This app keeps no key of an older file, so
 * there is none to copy.
 */
public final class DatabaseKeyStore implements ByteSink {
    private static final String KEY = "devices_db_key";
    private static final String COPIED = "devices_db_copied";

    private final SharedPreferences preferences;

    public DatabaseKeyStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public ByteSink slice() {
        return this;
    }

    @Override
    public synchronized byte[] readBytes(int bytes) {
        String stored = preferences.getString(KEY, null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[bytes];
        new SecureRandom().nextBytes(key);
        preferences.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        return key;
    }

    /** The older file's key: none. */
    @Override
    public byte[] peekBytes(int bytes) {
        return new byte[0];
    }

    /** True until the older database has been copied under the current key. */
    @Override
    public boolean isEmpty() {
        return !preferences.getBoolean(COPIED, false);
    }

    @Override
    public void flush() {
        preferences.edit().putBoolean(COPIED, true).apply();
    }
}
