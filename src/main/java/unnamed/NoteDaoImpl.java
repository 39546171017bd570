package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** The database's NoteDao (HealthHubDatabase_Impl builds it); it has no queries, as NoteDao has none. */
public final class NoteDaoImpl implements NoteDao {

    public NoteDaoImpl(RoomDatabase database) {
    }

    /** The type converters Room needs for this DAO: none. */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
