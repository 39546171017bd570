/*
 * Abstract store contract for UserInfo2 records: list them by status, save one, or fetch one by
 * id.
 */
package unnamed;

import java.util.List;

public abstract class ItemDataSource {
    public abstract List<UserInfo2> getListByStatus(int status);
    public abstract void save(UserInfo2 yourObject);
    public abstract UserInfo2 getById(int id);
}
