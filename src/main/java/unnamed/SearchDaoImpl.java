package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's SearchDao (HealthHubDatabase_Impl builds it); it has no queries, as SearchDao has none. */
public final class SearchDaoImpl implements SearchDao {

    public SearchDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
