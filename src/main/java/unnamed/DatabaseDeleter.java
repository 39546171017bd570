package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's ConsentDao (HealthHubDatabase_Impl builds it); it has no queries, as ConsentDao has none. */
public final class DatabaseDeleter implements ConsentDao {

    public DatabaseDeleter(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> noDependencies() {
        return Collections.emptyList();
    }
}
