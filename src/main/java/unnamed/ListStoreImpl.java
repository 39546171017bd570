package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's class for HealthHubDatabase.listStore(). The tree holds neither its queries nor a caller
 * of them, so which table it reads is unknown: each query refuses.
 */
public final class ListStoreImpl extends ListStore {

    public ListStoreImpl(RoomDatabase database) {
    }

    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }

    @Override
    public ListItem findItem(int i, int i2) {
        throw new UnsupportedOperationException("ListStore has no query in the app");
    }

    @Override
    public void addItem(ListItem listItem) {
        throw new UnsupportedOperationException("ListStore has no query in the app");
    }

    @Override
    public void removeItem(int i) {
        throw new UnsupportedOperationException("ListStore has no query in the app");
    }
}
