package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's AccessDao (HealthHubDatabase_Impl builds it); it has no queries, as AccessDao has none. */
public final class AccessDaoImpl implements AccessDao {

    public AccessDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
