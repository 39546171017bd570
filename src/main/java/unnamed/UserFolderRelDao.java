/*
 * Persists rows of USER_FOLDERS_REL through Room: an insertion adapter maps HealthTipInfo onto the
 * table's six columns, two shared statements delete rows for one folder and user or delete
 * everything, and a query counts rows for a folder and user. Each write first asserts that no
 * suspending transaction is active, opens a transaction, marks it successful only after the
 * statement runs, and ends it in finally, so an exception rolls it back. Shared statements are
 * acquired before use and released after the transaction ends, so Room can reuse the compiled
 * statement.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class UserFolderRelDao extends HistoryDao {
    /**
     * The insert adapter and both shared statements are bound to this database.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<HealthTipInfo> insertAdapter;

    public final SharedSQLiteStatement deleteByFolderUserStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    @SuppressWarnings({"unchecked", "RedundantSuppression"})
    public UserFolderRelDao(@NonNull final RoomDatabase database) {
        this.database = database;
        // Binds tipId to REFERENCE_ID, tipType to FOLDER_ID, tipPriority to USER_ID, startDate to
        // CREATED_AT, endDate to UPDATED_AT and id to Id.
        this.insertAdapter = new EntityInsertionAdapter<HealthTipInfo>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR ABORT, a constraint conflict fails the insert and keeps the existing
                // row. The column order here fixes the bind indices used in bind().
                return "INSERT OR ABORT INTO `USER_FOLDERS_REL` (`REFERENCE_ID`,`FOLDER_ID`,`USER_ID`,`CREATED_AT`,`UPDATED_AT`,`Id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final HealthTipInfo entity) {
                // Each boxed field is checked for null and bound as NULL, because unboxing a null
                // would throw NullPointerException.
                if (entity.getTipId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getTipId());
                }
                if (entity.getTipType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getTipType());
                }
                if (entity.getTipPriority() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getTipPriority());
                }
                // A date that TimestampConverter.toTimestamp turns into null is stored as NULL.
                final Long _tmp = TimestampConverter.toTimestamp(entity.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
                // The end date goes to UPDATED_AT at index 5, with the same null handling as the
                // start date.
                final Long _tmp_1 = TimestampConverter.toTimestamp(entity.getEndDate());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                // Id binds last, at index 6, matching its place in the column list.
                if (entity.getId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getId());
                }
            }
        };
        // Compiled once and handed out through acquire and release rather than rebuilt per call.
        this.deleteByFolderUserStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM USER_FOLDERS_REL WHERE FOLDER_ID = ? AND USER_ID = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM USER_FOLDERS_REL";
            }
        };
    }

    /**
     * Returns an empty, immutable list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final HealthTipInfo entity) {
        // Room throws here if a suspending transaction is active, which keeps this blocking write
        // out of it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        final long _result;
        try {
            // Returns the new row id; with OR ABORT a conflict throws, so setTransactionSuccessful
            // is skipped and the transaction rolls back.
            _result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public void deleteByFolderAndUser(final int folderId, final String userId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByFolderUserStatement.acquire();
        // Indices follow the placeholders: 1 is FOLDER_ID and 2 is USER_ID.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, folderId);
        _argIndex = 2;
        // A null userId binds NULL, and since USER_ID = NULL never matches in SQL, such a call
        // deletes nothing.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        database.beginTransaction();
        try {
            // The affected-row count this returns is not passed back to the caller.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, inside finally, so the statement goes back to the
            // pool even when the delete throws.
            deleteByFolderUserStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Removes every row regardless of folder or user.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public int countByFolderAndUser(final int folderId, final int userId) {
        // Unlike the delete, userId here is an int and is bound with bindLong.
        final String _sql = "SELECT COUNT(*) FROM USER_FOLDERS_REL WHERE FOLDER_ID = ? AND USER_ID = ?";
        // The 2 is the number of arguments; the query object may come from a pool and goes back
        // there through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields exactly one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query keeps the pooled query from being
            // reused while still read.
            _cursor.close();
            _statement.release();
        }
    }
}
