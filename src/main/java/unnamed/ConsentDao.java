package unnamed;

/**
 * DAO that HealthHubDatabase.consentDao() hands out. No class of the app calls any query on it, so it
 * declares none.
 */
public interface ConsentDao {
}
