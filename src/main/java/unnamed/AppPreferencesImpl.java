package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's AppPreferences (HealthHubDatabase_Impl builds it); it has no queries, as AppPreferences has none. */
public final class AppPreferencesImpl implements AppPreferences {

    public AppPreferencesImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
