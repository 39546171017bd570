package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.associationDao() hands out (FolderRecordDao, Room's class, holds the queries). */
public abstract class AssociationDao {
    public abstract void deleteByFolderAndRecord(int i, int i2);

    public abstract void deleteByRecordId(int i);

    public abstract long insert(CounterState counterState);

    public abstract void insertOrReplaceAll(List<CounterState> list);

    public abstract List<CounterState> findByFolder(int i);

    public abstract CounterState findByFolderAndRecord(int i, int i2);

    public abstract CounterState findByRecordId(int i);

    public abstract List<Integer> findRecordIdsByOwner(String str, int i);

    public abstract List<CounterState> findOrphans();

    public abstract int countByFolderAndRecord(int i, int i2);
}
