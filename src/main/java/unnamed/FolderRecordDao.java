/*
 * Reads and writes rows of the FOLDER_RECORDS_REL table through Room, mapping each row to a
 * CounterState. Its three Integer counts hold REFERENCE_ID, FOLDER_ID and RECORD_ID, and
 * timestamp, updatedTime and id hold CREATED_AT, UPDATED_AT and Id. The constructor builds four
 * reusable SQL objects on the shared database, and the write methods run them inside a database
 * transaction. Read methods acquire a RoomSQLiteQuery, run it through a cursor and build results
 * by hand. Each method that touches the database calls assertNotSuspendingTransaction first, and
 * every cursor and acquired statement is closed or released in a finally block.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderRecordDao extends AssociationDao {
    /**
     * Database that owns the transactions used here; the same instance is handed to each adapter
     * and shared statement.
     */
    public final RoomDatabase __db;
    /**
     * Binds all six CounterState fields to an INSERT OR REPLACE, so a row that clashes with an
     * existing one on a uniqueness constraint replaces it instead of failing.
     */
    public final EntityInsertionAdapter<CounterState> __insertionAdapterOfCounterState;
    /**
     * Deletes by Id alone; the other CounterState fields play no part.
     */
    public final EntityDeletionOrUpdateAdapter<CounterState> __deletionAdapterOfCounterState;
    /**
     * Reusable statement: acquire hands it out with placeholders for folder id then record id, and
     * release returns it for the next call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByFolderAndRecord;
    /**
     * Reusable statement with a single record id placeholder, acquired and released like the one
     * above.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByRecordId;

    public FolderRecordDao(RoomDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfCounterState = new EntityInsertionAdapter<CounterState>(appDatabase) {
            // Positions 1 to 6 follow the column order in createQuery: firstCount to REFERENCE_ID,
            // secondCount to FOLDER_ID, thirdCount to RECORD_ID, timestamp to CREATED_AT,
            // updatedTime to UPDATED_AT and id to Id. Each null field binds SQL NULL instead of
            // being unboxed.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CounterState counterState) {
                if (counterState.getFirstCount() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, counterState.getFirstCount().intValue());
                }
                if (counterState.getSecondCount() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, counterState.getSecondCount().intValue());
                }
                if (counterState.getThirdCount() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, counterState.getThirdCount().intValue());
                }
                if (counterState.getTimestamp() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, counterState.getTimestamp().longValue());
                }
                if (counterState.getUpdatedTime() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, counterState.getUpdatedTime().longValue());
                }
                if (counterState.getId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, counterState.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FOLDER_RECORDS_REL` (`REFERENCE_ID`,`FOLDER_ID`,`RECORD_ID`,`CREATED_AT`,`UPDATED_AT`,`Id`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfCounterState = new EntityDeletionOrUpdateAdapter<CounterState>(appDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CounterState counterState) {
                // A null id binds NULL, and `Id` = NULL matches no row, so nothing is deleted.
                if (counterState.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, counterState.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FOLDER_RECORDS_REL` WHERE `Id` = ?";
            }
        };
        this.__preparedStmtOfDeleteByFolderAndRecord = new SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM FOLDER_RECORDS_REL WHERE FOLDER_ID = ? AND RECORD_ID = ?";
            }
        };
        this.__preparedStmtOfDeleteByRecordId = new SharedSQLiteStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM FOLDER_RECORDS_REL WHERE RECORD_ID = ?";
            }
        };
    }

    /**
     * Removes every link row between this folder and record, which may be zero rows. Values are
     * bound before the transaction starts. setTransactionSuccessful marks the work for commit, and
     * endTransaction in finally commits it, or rolls back if executeUpdateDelete threw. The
     * statement is released only after the transaction ends, even on failure, so a later call can
     * acquire it again.
     */
    @Override
    public void deleteByFolderAndRecord(int folderId, int recordId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByFolderAndRecord.acquire();
        acquire.bindLong(1, folderId);
        acquire.bindLong(2, recordId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByFolderAndRecord.release(acquire);
        }
    }

    /**
     * Same pattern as deleteByFolderAndRecord, but removes the record's link rows in every folder.
     */
    @Override
    public void deleteByRecordId(int recordId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByRecordId.acquire();
        acquire.bindLong(1, recordId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByRecordId.release(acquire);
        }
    }

    /**
     * Writes one row in its own transaction and returns the row id reported by the insert. The
     * return sits inside try, so endTransaction still runs and commits before the caller gets the
     * id.
     */
    @Override
    public long insert(CounterState counterState) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfCounterState.insertAndReturnId(counterState);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so if any insert throws, none of the rows are
     * committed. An empty list just commits an empty transaction.
     */
    @Override
    public void insertOrReplaceAll(List<CounterState> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCounterState.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the folder's link rows, newest CREATED_AT first, keeping only records whose id
     * exists as a REFERENCE_ID in RECORDS and is linked to the same folder. The folder id fills
     * both placeholders: folderId 7 binds 7 at positions 1 and 2, and a row for record 12 in
     * folder 7 is kept only if RECORDS has REFERENCE_ID 12.
     */
    @Override
    public List<CounterState> findByFolder(int folderId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM  FOLDER_RECORDS_REL WHERE FOLDER_ID = ? AND RECORD_ID IN (SELECT REFERENCE_ID FROM RECORDS WHERE REFERENCE_ID IN ( SELECT FRR.RECORD_ID FROM FOLDER_RECORDS_REL FRR WHERE FRR.FOLDER_ID = ?) ORDER BY CREATED_AT DESC) ORDER BY CREATED_AT DESC", 2);
        acquire.bindLong(1, folderId);
        acquire.bindLong(2, folderId);
        this.__db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor; it is read directly and closed, and the query
        // returned to Room, in finally.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so the order of SELECT * does not matter; a missing
            // column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "REFERENCE_ID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "FOLDER_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "RECORD_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "CREATED_AT");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "UPDATED_AT");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Id");
            // The list is presized to the row count. Each loop pass turns one row into a new
            // CounterState, and NULL columns stay null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                CounterState counterState = new CounterState();
                counterState.setFirstCount(query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow)));
                counterState.setSecondCount(query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2)));
                counterState.setThirdCount(query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3)));
                counterState.setTimestamp(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)));
                counterState.setUpdatedTime(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                counterState.setId(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                arrayList.add(counterState);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns only the first matching row, or null when no row matches; later matches are ignored.
     */
    @Override
    public CounterState findByFolderAndRecord(int folderId, int recordId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FOLDER_RECORDS_REL WHERE FOLDER_ID = ? AND RECORD_ID = ?", 2);
        acquire.bindLong(1, folderId);
        acquire.bindLong(2, recordId);
        this.__db.assertNotSuspendingTransaction();
        CounterState counterState = null;
        Long valueOf = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "REFERENCE_ID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "FOLDER_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "RECORD_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "CREATED_AT");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "UPDATED_AT");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Id");
            if (query.moveToFirst()) {
                CounterState counterState2 = new CounterState();
                counterState2.setFirstCount(query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow)));
                counterState2.setSecondCount(query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2)));
                counterState2.setThirdCount(query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3)));
                counterState2.setTimestamp(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)));
                counterState2.setUpdatedTime(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                // valueOf starts null and is set only here, so a NULL Id leaves the result's id
                // null.
                if (!query.isNull(columnIndexOrThrow6)) {
                    valueOf = Long.valueOf(query.getLong(columnIndexOrThrow6));
                }
                counterState2.setId(valueOf);
                counterState = counterState2;
            }
            return counterState;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Like findByFolderAndRecord but filtered on RECORD_ID alone. The query has no ORDER BY, so if
     * the record sits in several folders it does not fix which row comes first.
     */
    @Override
    public CounterState findByRecordId(int recordId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FOLDER_RECORDS_REL WHERE RECORD_ID = ?", 1);
        acquire.bindLong(1, recordId);
        this.__db.assertNotSuspendingTransaction();
        CounterState counterState = null;
        Long valueOf = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "REFERENCE_ID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "FOLDER_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "RECORD_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "CREATED_AT");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "UPDATED_AT");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Id");
            if (query.moveToFirst()) {
                CounterState counterState2 = new CounterState();
                counterState2.setFirstCount(query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow)));
                counterState2.setSecondCount(query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2)));
                counterState2.setThirdCount(query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3)));
                counterState2.setTimestamp(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)));
                counterState2.setUpdatedTime(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                if (!query.isNull(columnIndexOrThrow6)) {
                    valueOf = Long.valueOf(query.getLong(columnIndexOrThrow6));
                }
                counterState2.setId(valueOf);
                counterState = counterState2;
            }
            return counterState;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<Integer> findRecordIdsByOwner(String ownerId, int excludedType) {
        // A null owner binds NULL. OWNER_ID = NULL matches nothing, so the result is empty.
        // Folders whose TYPE equals excludedType are skipped, and a NULL RECORD_ID appears as a null element.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT RECORD_ID FROM FOLDER_RECORDS_REL WHERE FOLDER_ID IN (SELECT REFERENCE_ID FROM FOLDERS WHERE OWNER_ID = ? AND TYPE <> ?) ", 2);
        if (ownerId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, ownerId);
        }
        acquire.bindLong(2, excludedType);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Index 0 is used because RECORD_ID is the only selected column.
                arrayList.add(query.isNull(0) ? null : Integer.valueOf(query.getInt(0)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Lists link rows whose FOLDER_ID matches no REFERENCE_ID in FOLDERS. Under SQL NOT IN rules,
     * a row with NULL FOLDER_ID is never returned. If FOLDERS holds any NULL REFERENCE_ID, no row
     * is returned at all.
     */
    @Override
    public List<CounterState> findOrphans() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FOLDER_RECORDS_REL WHERE FOLDER_ID NOT IN (SELECT REFERENCE_ID FROM FOLDERS)", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "REFERENCE_ID");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "FOLDER_ID");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "RECORD_ID");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "CREATED_AT");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "UPDATED_AT");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                CounterState counterState = new CounterState();
                counterState.setFirstCount(query.isNull(columnIndexOrThrow) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow)));
                counterState.setSecondCount(query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2)));
                counterState.setThirdCount(query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3)));
                counterState.setTimestamp(query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)));
                counterState.setUpdatedTime(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                counterState.setId(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                arrayList.add(counterState);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * COUNT(*) always yields one row, so the 0 fallback covers only an empty cursor. The result is
     * 0 when no link exists and exceeds 1 if several matching rows are stored.
     */
    @Override
    public int countByFolderAndRecord(int folderId, int recordId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM FOLDER_RECORDS_REL WHERE FOLDER_ID = ? AND RECORD_ID = ?", 2);
        acquire.bindLong(1, folderId);
        acquire.bindLong(2, recordId);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports that this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
