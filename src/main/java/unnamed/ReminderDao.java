package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.reminderDao() hands out (FolderInvitationDao, Room's class, holds the queries). */
public abstract class ReminderDao {
    public abstract void deleteAll();

    public abstract void deleteByFolderAndUser(int folderId, String userId);

    public abstract void delete(Reminder entity);

    public abstract Reminder getByReferenceId(int referenceId);

    public abstract long insert(Reminder entity);

    public abstract List<Reminder> getByFolderId(int folderId);
}
