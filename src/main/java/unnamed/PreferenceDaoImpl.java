package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's PreferenceDao (HealthHubDatabase_Impl builds it); it has no queries, as PreferenceDao has none. */
public final class PreferenceDaoImpl implements PreferenceDao {

    public PreferenceDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
