package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room's class for HealthHubDatabase.itemDataSource(). The tree holds neither its queries nor a
 * caller of them, so which table it reads is unknown: each query refuses.
 */
public final class ItemDataSourceImpl extends ItemDataSource {

    public ItemDataSourceImpl(RoomDatabase database) {
    }

    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }

    @Override
    public List<UserInfo2> getListByStatus(int status) {
        throw new UnsupportedOperationException("ItemDataSource has no query in the app");
    }

    @Override
    public void save(UserInfo2 yourObject) {
        throw new UnsupportedOperationException("ItemDataSource has no query in the app");
    }

    @Override
    public UserInfo2 getById(int id) {
        throw new UnsupportedOperationException("ItemDataSource has no query in the app");
    }
}
