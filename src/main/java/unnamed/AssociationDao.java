/*
 * Abstract operations on folder-record links, each link held as a CounterState. Links can be added
 * one at a time or as a list, deleted by folder and record or by record alone, counted, and looked
 * up by folder, record, owner or as orphans.
 */
package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.associationDao() hands out (FolderRecordDao, Room's class, holds the queries). */
public abstract class AssociationDao {
    public abstract void deleteByFolderAndRecord(int folderId, int recordId);

    public abstract void deleteByRecordId(int recordId);

    public abstract long insert(CounterState counterState);

    public abstract void insertOrReplaceAll(List<CounterState> list);

    public abstract List<CounterState> findByFolder(int folderId);

    public abstract CounterState findByFolderAndRecord(int folderId, int recordId);

    public abstract CounterState findByRecordId(int recordId);

    public abstract List<Integer> findRecordIdsByOwner(String ownerId, int excludedFolderType);

    public abstract List<CounterState> findOrphans();

    public abstract int countByFolderAndRecord(int folderId, int recordId);
}
