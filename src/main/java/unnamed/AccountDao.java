package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.accountDao() hands out (FolderDao, Room's class, holds the queries). */
public abstract class AccountDao {
    public abstract void insert(VersionedRecord record);

    public abstract void delete(VersionedRecord record);

    public abstract void deleteByReferenceId(int id);

    public abstract void deleteByOwnerId(String ownerId);

    public abstract VersionedRecord findByOwnerId(String ownerId);

    public abstract VersionedRecord findByReferenceId(int id);

    public abstract List<VersionedRecord> findByRecordId(int recordID);

    public abstract List<VersionedRecord> findAllByOwnerId(String ownerId);

    public abstract List<VersionedRecord> findAllByOtherOwnerId(String ownerId);

    /** Replaces the folder's row: the stored one goes and the given one is written (FolderDao runs this in one transaction). */
    public void replace(VersionedRecord record) {
        delete(record);
        insert(record);
    }
}
