package unnamed;

/**
 * DAO that HealthHubDatabase.exportDao() hands out. No class of the app calls any query on it, so it
 * declares none.
 */
public interface ExportDao {
}
