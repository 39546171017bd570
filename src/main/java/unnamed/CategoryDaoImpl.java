package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's CategoryDao (HealthHubDatabase_Impl builds it); it has no queries, as CategoryDao has none. */
public final class CategoryDaoImpl implements CategoryDao {

    public CategoryDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
