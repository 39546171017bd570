package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's DocumentDao (HealthHubDatabase_Impl builds it); it has no queries, as DocumentDao has none. */
public final class DocumentDaoImpl implements DocumentDao {

    public DocumentDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> emptyTypeList() {
        return Collections.emptyList();
    }
}
