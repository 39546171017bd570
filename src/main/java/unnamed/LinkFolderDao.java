package unnamed;

/** The DAO that HealthHubDatabase.linkFolderDao() hands out (LinkFolderDaoImpl, Room's class, holds the queries). */
public abstract class LinkFolderDao {
    public abstract LinkFolder findByLinkId(int linkId);
}
