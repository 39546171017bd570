package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's NotificationDao (HealthHubDatabase_Impl builds it); it has no queries, as NotificationDao has none. */
public final class NotificationDaoImpl implements NotificationDao {

    public NotificationDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
