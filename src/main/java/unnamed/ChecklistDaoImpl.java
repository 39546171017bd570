package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's ChecklistDao (HealthHubDatabase_Impl builds it); it has no queries, as ChecklistDao has none. */
public final class ChecklistDaoImpl implements ChecklistDao {

    public ChecklistDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
