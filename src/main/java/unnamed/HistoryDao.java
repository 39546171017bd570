package unnamed;

/** The DAO that HealthHubDatabase.historyDao() hands out (UserFolderRelDao, Room's class, holds the queries). */
public abstract class HistoryDao {
    public abstract long insert(HealthTipInfo entity);

    public abstract void deleteByFolderAndUser(int folderId, String userId);

    public abstract void deleteAll();

    public abstract int countByFolderAndUser(int folderId, int userId);
}
