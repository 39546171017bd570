package unnamed;

/** A DAO the database's type-converter map names (HealthHubDatabase_Impl); no accessor hands it out. */
public interface SessionStore {
}
