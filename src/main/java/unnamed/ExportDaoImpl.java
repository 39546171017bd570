package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's ExportDao (HealthHubDatabase_Impl builds it); it has no queries, as ExportDao has none. */
public final class ExportDaoImpl implements ExportDao {

    public ExportDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
