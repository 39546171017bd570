package unnamed;

/**
 * DAO that HealthHubDatabase.syncDao() hands out. No class of the app calls any query on it, so it
 * declares none.
 */
public interface SyncDao {
}
