package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's RecordDao (HealthHubDatabase_Impl builds it); it has no queries, as RecordDao has none. */
public final class RecordDaoImpl implements RecordDao {

    public RecordDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
