package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's ProbablePatientDao (HealthHubDatabase_Impl builds it); it has no queries, as ProbablePatientDao has none. */
public final class ProbablePatientDaoImpl implements ProbablePatientDao {

    public ProbablePatientDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
