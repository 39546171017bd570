/*
 * Room data access for the FOLDER_INVITATIONS table, mapping each row to a Reminder and back.
 * Writes go through an insert adapter, a delete adapter and two shared statements, all built once
 * in the constructor and reused. Each write method wraps its statement in a transaction that is
 * marked successful only after the statement runs, so a thrown exception rolls it back. The two
 * reads build a pooled query, find column positions by name and copy each column into a new
 * Reminder. SQL NULL becomes null, and timestamps pass through TimestampConverter. Each database
 * method asserts it is not inside a suspending transaction before touching the database.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderInvitationDao extends ReminderDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Reminder> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByFolderAndUserStatement;

    public FolderInvitationDao(RoomDatabase database) {
        this.database = database;
        // Binds a Reminder's ten fields to the placeholders of the INSERT below in the same order.
        // Positions are 1-based, so REFERENCE_ID is 1 and Id is 10. Reordering either side without
        // the other would store values in the wrong columns.
        insertionAdapter = new EntityInsertionAdapter<Reminder>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Reminder entity) {
                // Each nullable field binds SQL NULL when absent instead of being unboxed to a
                // long, which would throw on null.
                if (entity.getReferenceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getReferenceId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUserId());
                }
                if (entity.getFolderId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getFolderId());
                }
                if (entity.getStatusId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getStatusId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getMobile() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMobile());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCountryCode());
                }
                // Dates are stored as the Long that TimestampConverter returns; a null conversion
                // result is stored as NULL.
                Long createdAt = TimestampConverter.toTimestamp(entity.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, createdAt);
                }
                Long updatedAt = TimestampConverter.toTimestamp(entity.getUpdatedAt());
                if (updatedAt == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, updatedAt);
                }
                if (entity.getId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement and fail the insert,
                // rather than replacing or ignoring the existing row.
                return "INSERT OR ABORT INTO `FOLDER_INVITATIONS` (`REFERENCE_ID`,`USER_ID`,`FOLDER_ID`,`STATUS_ID`,`NAME`,`MOBILE`,`COUNTRY_CODE`,`CREATED_AT`,`UPDATED_AT`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by Id only; every other field of the passed Reminder is ignored.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Reminder>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Reminder entity) {
                // A null Id binds NULL, and `Id = NULL` is never true in SQL, so no row is
                // deleted.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FOLDER_INVITATIONS` WHERE `Id` = ?";
            }
        };
        // Shared statements are compiled once, then lent out by acquire and given back by release.
        // Each use must release in a finally block so the statement can be reused.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM FOLDER_INVITATIONS";
            }
        };
        // Placeholder 1 is FOLDER_ID and placeholder 2 is USER_ID, matching the binds in
        // deleteByFolderAndUser.
        deleteByFolderAndUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM FOLDER_INVITATIONS WHERE FOLDER_ID = ? AND USER_ID = ?";
            }
        };
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it stays held for the whole write.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before endTransaction makes the delete commit. If
            // executeUpdateDelete throws, this line is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void deleteByFolderAndUser(int folderId, String userId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByFolderAndUserStatement.acquire();
        statement.bindLong(1, folderId);
        // A null userId binds NULL, so `USER_ID = NULL` matches no row and nothing is deleted.
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByFolderAndUserStatement.release(statement);
        }
    }

    @Override
    public void delete(Reminder entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity's Id and runs the DELETE. A Reminder whose Id matches no row
            // deletes nothing, and the transaction still commits.
            deletionAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Reminder getByReferenceId(int referenceId) {
        // Acquires a pooled query with one argument slot. It is released in the finally block
        // below so the pool gets it back even when reading fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FOLDER_INVITATIONS WHERE REFERENCE_ID = ?", 1);
        query.bindLong(1, referenceId);
        database.assertNotSuspendingTransaction();
        Reminder entity = null;
        // Column positions are looked up by name, so the column order of SELECT * does not matter.
        // A missing column throws IllegalArgumentException before any row is read.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USER_ID");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FOLDER_ID");
            int statusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STATUS_ID");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NAME");
            int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MOBILE");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_CODE");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            // Only the first row is mapped. If nothing matches, entity stays null and null is
            // returned; any further matches are ignored.
            if (cursor.moveToFirst()) {
                entity = new Reminder();
                // getInt has no null result, so isNull is checked first to keep a stored NULL as
                // null instead of a number.
                entity.setReferenceId(cursor.isNull(referenceIdIndex) ? null : Integer.valueOf(cursor.getInt(referenceIdIndex)));
                entity.setUserId(cursor.isNull(userIdIndex) ? null : Integer.valueOf(cursor.getInt(userIdIndex)));
                entity.setFolderId(cursor.isNull(folderIdIndex) ? null : Integer.valueOf(cursor.getInt(folderIdIndex)));
                entity.setStatusId(cursor.isNull(statusIdIndex) ? null : Integer.valueOf(cursor.getInt(statusIdIndex)));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                entity.setMobile(cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex));
                entity.setCountryCode(cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex));
                entity.setCreatedAt(TimestampConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))));
                entity.setUpdatedAt(TimestampConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex))));
                entity.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    @Override
    public long insert(Reminder entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // insertAndReturnId returns the new row id. If it throws, the transaction rolls back
            // and the exception leaves the method, so no id is returned.
            id = insertionAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public List<Reminder> getByFolderId(int folderId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FOLDER_INVITATIONS WHERE FOLDER_ID = ?", 1);
        query.bindLong(1, folderId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<Reminder> result;
        try {
            int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USER_ID");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FOLDER_ID");
            int statusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STATUS_ID");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NAME");
            int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MOBILE");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_CODE");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            // Sized to the row count up front. With no matching rows the loop never runs, and an
            // empty list, not null, is returned.
            result = new ArrayList<>(cursor.getCount());
            // moveToNext from the start position visits every row, in whatever order SQLite yields
            // them, since the query has no ORDER BY.
            while (cursor.moveToNext()) {
                Reminder entity = new Reminder();
                entity.setReferenceId(cursor.isNull(referenceIdIndex) ? null : Integer.valueOf(cursor.getInt(referenceIdIndex)));
                entity.setUserId(cursor.isNull(userIdIndex) ? null : Integer.valueOf(cursor.getInt(userIdIndex)));
                entity.setFolderId(cursor.isNull(folderIdIndex) ? null : Integer.valueOf(cursor.getInt(folderIdIndex)));
                entity.setStatusId(cursor.isNull(statusIdIndex) ? null : Integer.valueOf(cursor.getInt(statusIdIndex)));
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                entity.setMobile(cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex));
                entity.setCountryCode(cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex));
                entity.setCreatedAt(TimestampConverter.fromTimestamp(cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex))));
                entity.setUpdatedAt(TimestampConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex))));
                entity.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                result.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Reports no type converters, because TimestampConverter is called directly in the bind and
     * read code above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
