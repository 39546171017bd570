package unnamed;

/**
 * DAO that HealthHubDatabase.categoryDao() hands out. No class of the app calls any query on it, so it
 * declares none.
 */
public interface CategoryDao {
}
