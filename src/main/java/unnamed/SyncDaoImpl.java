package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's SyncDao (HealthHubDatabase_Impl builds it); it has no queries, as SyncDao has none. */
public final class SyncDaoImpl implements SyncDao {

    public SyncDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
