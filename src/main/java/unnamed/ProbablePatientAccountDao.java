/*
 * Implements ProfileDao over the PROBABLE_PATIENT_ACCOUNT table of a Room database, mapping each
 * row's ten columns to and from a Profile. Writes go through adapters or shared UPDATE statements
 * built once in the constructor, and each write runs in a transaction that commits only if the
 * statement finishes without throwing. Reads build a RoomSQLiteQuery, bind arguments in
 * placeholder order, resolve column indexes by name and copy each cursor row into a new Profile.
 * The cursor is closed and the query released on both the normal and the exceptional path. Each
 * query and write method first asserts that the caller is not inside a suspending transaction.
 */
package unnamed;

import androidx.room.util.StringUtil;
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

public final class ProbablePatientAccountDao extends ProfileDao {
    /**
     * Database that every query and transaction here runs against; it is also handed to each
     * adapter and shared statement built in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the delete-by-Id statement for a Profile.
     */
    public final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;
    /**
     * Builds and binds the INSERT OR REPLACE statement that insert and insertAll use.
     */
    public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;
    /**
     * Reusable UPDATE that sets only VERIFICATION_STATUS, acquired and released by
     * updateVerificationStatus.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateVerificationStatus;
    /**
     * Reusable UPDATE of the detail columns, acquired and released by updateDetails.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateprofileDetails;

    /**
     * Builds each write's SQL text and binding logic once, so the write methods only bind values
     * and run them.
     */
    public ProbablePatientAccountDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 10 follow this column list, and bind must fill them in the
                // same order. OR REPLACE means a row that collides with an existing row on a
                // unique or primary key replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `PROBABLE_PATIENT_ACCOUNT` (`PROBABLE_ACCOUNT_REFERENCE_ID`,`USER_ID`,`PATIENT_ID`,`MASK_PATIENT_ID`,`PATIENT_NAME`,`SYNC_ACCOUNT_ID`,`VERIFICATION_STATUS`,`HASH_CODE`,`UPDATED_AT`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Profile value) {
                // Each nullable field binds NULL when absent instead of being unboxed, which would
                // throw a NullPointerException; the same pattern repeats for all ten columns.
                if (value.getProbableAccountReferenceId() == null) {
                    statement.bindNull(1);
                } else {
                    // Integer fields are widened to long because statements bind integers as
                    // 64-bit values; a reference id of 7 is bound as 7L.
                    statement.bindLong(1, (long) value.getProbableAccountReferenceId().intValue());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getPatientId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPatientId());
                }
                if (value.getMaskPatientId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMaskPatientId());
                }
                if (value.getPatientName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPatientName());
                }
                if (value.getSyncAccountId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long) value.getSyncAccountId().intValue());
                }
                if (value.getVerificationStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long) value.getVerificationStatus().intValue());
                }
                if (value.getHashCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, (long) value.getHashCode().intValue());
                }
                if (value.getUpdatedAt() == null) {
                    statement.bindNull(9);
                } else {
                    // UPDATED_AT and Id are already Long, so they bind without conversion.
                    statement.bindLong(9, value.getUpdatedAt().longValue());
                }
                if (value.getId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getId().longValue());
                }
            }
        };
        // Deletes match on Id alone, so only that field of the passed Profile matters.
        this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PROBABLE_PATIENT_ACCOUNT` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Profile value) {
                // A null Id binds NULL, and `Id` = NULL is never true in SQL, so such a Profile
                // deletes nothing.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().longValue());
                }
            }
        };
        // Placeholders 1 to 6 take the new values and 7 and 8 the keys, so only rows matching both
        // the reference id and the sync account id change.
        this.__preparedStmtOfUpdateprofileDetails = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE PROBABLE_PATIENT_ACCOUNT SET USER_ID= ?, PATIENT_ID = ?, MASK_PATIENT_ID = ?, PATIENT_NAME = ?, VERIFICATION_STATUS = ?, HASH_CODE = ?  WHERE PROBABLE_ACCOUNT_REFERENCE_ID = ? AND SYNC_ACCOUNT_ID = ?";
            }
        };
        // Keyed by reference id alone, so it touches every row under that reference, whatever its
        // sync account.
        this.__preparedStmtOfUpdateVerificationStatus = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE PROBABLE_PATIENT_ACCOUNT SET VERIFICATION_STATUS= ? WHERE PROBABLE_ACCOUNT_REFERENCE_ID = ?";
            }
        };
    }

    /**
     * Runs the insert in a transaction: setTransactionSuccessful marks it for commit, and
     * endTransaction in finally commits, or rolls back if insert threw first.
     */
    @Override
    public void insert(Profile ppa) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProfile.insert(ppa);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Inserts or replaces the given rows within a single transaction.
    @Override
    public void insertAll(List<Profile> ppaList) {
        // All rows commit together or, if any insert throws, none do.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProfile.insert(ppaList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns rows for one reference id whose SYNC_ACCOUNT_ID is not among syncIds, with the IN
     * list sized to the array at call time.
     */
    @Override
    public List<Profile> getByReferenceExcludingSyncIds(int patientAccountReferenceId, Integer[] syncIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM PROBABLE_PATIENT_ACCOUNT WHERE PROBABLE_ACCOUNT_REFERENCE_ID = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND SYNC_ACCOUNT_ID NOT IN(");
        // A null syncIds array throws here, before any query is built.
        int _inputSize = syncIds.length;
        // appendPlaceholders writes one ? per element, comma-separated; three ids give NOT
        // IN(?,?,?). An empty array gives NOT IN(), which SQLite accepts and which holds for every
        // row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // Argument count is the list size plus one for the reference id; three sync ids give four
        // arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 1);
        int _argIndex = 1;
        // The reference id always takes slot 1, so list values run from slot 2 to size+1, e.g. 2,
        // 3 and 4 for three ids.
        _statement.bindLong(1, (long) patientAccountReferenceId);
        int _listArgIndex = _argIndex + 1;
        for (Integer _item : syncIds) {
            // A null element binds NULL; under SQL rules NOT IN over a list holding NULL is never
            // true, so one null element makes the result empty. Rows whose SYNC_ACCOUNT_ID is NULL
            // are likewise never returned for a non-empty list.
            if (_item == null) {
                _statement.bindNull(_listArgIndex);
            } else {
                _statement.bindLong(_listArgIndex, (long) _item.intValue());
            }
            _listArgIndex++;
        }
        // Checked right before the query opens; it throws if the calling thread is inside a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by name once, before the loop, so the mapping does not depend
            // on the table's column order; a missing column throws here.
            int _cursorIndexOfProbableAccountReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_REFERENCE_ID");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_ID");
            int _cursorIndexOfMaskPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "MASK_PATIENT_ID");
            int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
            int _cursorIndexOfSyncAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC_ACCOUNT_ID");
            int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VERIFICATION_STATUS");
            int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_CODE");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            // Sized from the cursor's row count so the list does not grow while rows are added.
            ArrayList<Profile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Profile _profile = new Profile();
                Integer integer;
                // Both branches fill every field the same way and differ only in whether the
                // reference id is null or the column's int value; each row becomes one new
                // Profile.
                if (_cursor.isNull(_cursorIndexOfProbableAccountReferenceId)) {
                    integer = null;
                    _profile.setProbableAccountReferenceId(integer);
                    _profile.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                    _profile.setPatientId(_cursor.isNull(_cursorIndexOfPatientId) ? null : _cursor.getString(_cursorIndexOfPatientId));
                    _profile.setMaskPatientId(_cursor.isNull(_cursorIndexOfMaskPatientId) ? null : _cursor.getString(_cursorIndexOfMaskPatientId));
                    _profile.setPatientName(_cursor.isNull(_cursorIndexOfPatientName) ? null : _cursor.getString(_cursorIndexOfPatientName));
                    _profile.setSyncAccountId(_cursor.isNull(_cursorIndexOfSyncAccountId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncAccountId)));
                    _profile.setVerificationStatus(_cursor.getInt(_cursorIndexOfVerificationStatus));
                    _profile.setHashCode(_cursor.isNull(_cursorIndexOfHashCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHashCode)));
                    _profile.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                    _profile.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                    _result.add(_profile);
                } else {
                    integer = Integer.valueOf(_cursor.getInt(_cursorIndexOfProbableAccountReferenceId));
                    _profile.setProbableAccountReferenceId(integer);
                    _profile.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                    _profile.setPatientId(_cursor.isNull(_cursorIndexOfPatientId) ? null : _cursor.getString(_cursorIndexOfPatientId));
                    _profile.setMaskPatientId(_cursor.isNull(_cursorIndexOfMaskPatientId) ? null : _cursor.getString(_cursorIndexOfMaskPatientId));
                    _profile.setPatientName(_cursor.isNull(_cursorIndexOfPatientName) ? null : _cursor.getString(_cursorIndexOfPatientName));
                    _profile.setSyncAccountId(_cursor.isNull(_cursorIndexOfSyncAccountId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncAccountId)));
                    _profile.setVerificationStatus(_cursor.getInt(_cursorIndexOfVerificationStatus));
                    _profile.setHashCode(_cursor.isNull(_cursorIndexOfHashCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHashCode)));
                    _profile.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                    _profile.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                    _result.add(_profile);
                }
            }
            // On success the cursor is closed and the query released before returning; the list
            // holds plain Profiles, so it stays usable afterwards.
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            // On any failure, including a missing column, the cursor is closed and the query
            // released before the error is rethrown unchanged.
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * Overwrites the detail columns of rows matching both accountReferenceId and accountId; null
     * strings are stored as NULL, while the int arguments are bound as given.
     */
    @Override
    public void updateDetails(String userId, String patientId, String maskPatientId, String patientName, int verificationStatus, int hashCode, int accountReferenceId, int accountId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, which must be released afterwards so
        // later calls can reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateprofileDetails.acquire();
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        if (patientId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, patientId);
        }
        if (maskPatientId == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, maskPatientId);
        }
        if (patientName == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, patientName);
        }
        _stmt.bindLong(5, (long) verificationStatus);
        _stmt.bindLong(6, (long) hashCode);
        // Slots 7 and 8 are the WHERE keys; swapping reference id and account id would match a
        // different row or none.
        _stmt.bindLong(7, (long) accountReferenceId);
        _stmt.bindLong(8, (long) accountId);
        // Only the execution is wrapped in the transaction; the affected-row count from
        // executeUpdateDelete is discarded, so matching no rows is not reported.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release follows endTransaction, returning the statement for the next call whether
            // the update succeeded or threw.
            this.__preparedStmtOfUpdateprofileDetails.release(_stmt);
        }
    }

    /**
     * Sets the status on every row with the given reference id; reference 5 with status 2 sets
     * status 2 on all rows whose PROBABLE_ACCOUNT_REFERENCE_ID is 5. Zero matches pass silently.
     */
    @Override
    public void updateVerificationStatus(int verificationStatus, int accountReferenceId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateVerificationStatus.acquire();
        _stmt.bindLong(1, (long) verificationStatus);
        _stmt.bindLong(2, (long) accountReferenceId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateVerificationStatus.release(_stmt);
        }
    }

    /**
     * Returns rows for one reference id and one status; since the filter fixes the status,
     * UPDATED_AT decides the order, newest first, and SQLite sorts NULL UPDATED_AT values last
     * under DESC.
     */
    @Override
    public List<Profile> getByReferenceAndStatus(String profileReferenceId, Integer verificationStatus) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PROBABLE_PATIENT_ACCOUNT WHERE PROBABLE_ACCOUNT_REFERENCE_ID = ? AND VERIFICATION_STATUS = ? ORDER BY VERIFICATION_STATUS DESC, UPDATED_AT DESC", 2);
        // The reference id is bound as text; a null here, or a null verificationStatus, binds
        // NULL, and since = NULL is never true the result is empty.
        if (profileReferenceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileReferenceId);
        }
        if (verificationStatus == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, (long) verificationStatus.intValue());
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfProbableAccountReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_REFERENCE_ID");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_ID");
            int _cursorIndexOfMaskPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "MASK_PATIENT_ID");
            int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
            int _cursorIndexOfSyncAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC_ACCOUNT_ID");
            int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VERIFICATION_STATUS");
            int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_CODE");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList<Profile> _result = new ArrayList<>(_cursor.getCount());
            // Rows map one-to-one onto new Profile objects in cursor order, which keeps the ORDER
            // BY result.
            while (_cursor.moveToNext()) {
                Profile _item = new Profile();
                _item.setProbableAccountReferenceId(_cursor.isNull(_cursorIndexOfProbableAccountReferenceId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProbableAccountReferenceId)));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setPatientId(_cursor.isNull(_cursorIndexOfPatientId) ? null : _cursor.getString(_cursorIndexOfPatientId));
                _item.setMaskPatientId(_cursor.isNull(_cursorIndexOfMaskPatientId) ? null : _cursor.getString(_cursorIndexOfMaskPatientId));
                _item.setPatientName(_cursor.isNull(_cursorIndexOfPatientName) ? null : _cursor.getString(_cursorIndexOfPatientName));
                _item.setSyncAccountId(_cursor.isNull(_cursorIndexOfSyncAccountId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncAccountId)));
                _item.setVerificationStatus(_cursor.getInt(_cursorIndexOfVerificationStatus));
                _item.setHashCode(_cursor.isNull(_cursorIndexOfHashCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHashCode)));
                _item.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                _result.add(_item);
            }
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * Returns every row whose reference id is not in the given array; there is no fixed argument,
     * so the array's values bind from slot 1.
     */
    @Override
    public List<Profile> getNotInReferences(String[] profileReferenceIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM PROBABLE_PATIENT_ACCOUNT WHERE PROBABLE_ACCOUNT_REFERENCE_ID NOT IN(");
        int _inputSize = profileReferenceIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The count is just the array size; two ids give NOT IN(?,?) with two arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (String _item : profileReferenceIds) {
            // As with the other NOT IN query, a null element makes the condition never true and
            // the result empty; an empty array matches all rows, and rows with a NULL reference id
            // are excluded whenever the list is non-empty.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfProbableAccountReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_REFERENCE_ID");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_ID");
            int _cursorIndexOfMaskPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "MASK_PATIENT_ID");
            int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
            int _cursorIndexOfSyncAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC_ACCOUNT_ID");
            int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VERIFICATION_STATUS");
            int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_CODE");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            ArrayList<Profile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Profile _profile = new Profile();
                Integer integer;
                // Same per-row mapping as getByReferenceExcludingSyncIds: both branches copy all
                // ten columns and differ only in the reference id value.
                if (_cursor.isNull(_cursorIndexOfProbableAccountReferenceId)) {
                    integer = null;
                    _profile.setProbableAccountReferenceId(integer);
                    _profile.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                    _profile.setPatientId(_cursor.isNull(_cursorIndexOfPatientId) ? null : _cursor.getString(_cursorIndexOfPatientId));
                    _profile.setMaskPatientId(_cursor.isNull(_cursorIndexOfMaskPatientId) ? null : _cursor.getString(_cursorIndexOfMaskPatientId));
                    _profile.setPatientName(_cursor.isNull(_cursorIndexOfPatientName) ? null : _cursor.getString(_cursorIndexOfPatientName));
                    _profile.setSyncAccountId(_cursor.isNull(_cursorIndexOfSyncAccountId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncAccountId)));
                    _profile.setVerificationStatus(_cursor.getInt(_cursorIndexOfVerificationStatus));
                    _profile.setHashCode(_cursor.isNull(_cursorIndexOfHashCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHashCode)));
                    _profile.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                    _profile.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                    _result.add(_profile);
                } else {
                    integer = Integer.valueOf(_cursor.getInt(_cursorIndexOfProbableAccountReferenceId));
                    _profile.setProbableAccountReferenceId(integer);
                    _profile.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                    _profile.setPatientId(_cursor.isNull(_cursorIndexOfPatientId) ? null : _cursor.getString(_cursorIndexOfPatientId));
                    _profile.setMaskPatientId(_cursor.isNull(_cursorIndexOfMaskPatientId) ? null : _cursor.getString(_cursorIndexOfMaskPatientId));
                    _profile.setPatientName(_cursor.isNull(_cursorIndexOfPatientName) ? null : _cursor.getString(_cursorIndexOfPatientName));
                    _profile.setSyncAccountId(_cursor.isNull(_cursorIndexOfSyncAccountId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncAccountId)));
                    _profile.setVerificationStatus(_cursor.getInt(_cursorIndexOfVerificationStatus));
                    _profile.setHashCode(_cursor.isNull(_cursorIndexOfHashCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHashCode)));
                    _profile.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                    _profile.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                    _result.add(_profile);
                }
            }
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * COUNT over MASK_PATIENT_ID skips NULLs, so only matching rows with a mask id are counted;
     * two matching rows, one with a NULL mask, give 1.
     */
    @Override
    public int countByReferenceAndStatus(int probableAccountReferenceId, int verificationStatus) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(MASK_PATIENT_ID) AS TOTAL_COUNT FROM PROBABLE_PATIENT_ACCOUNT WHERE PROBABLE_ACCOUNT_REFERENCE_ID = ? AND VERIFICATION_STATUS = ?", 2);
        _statement.bindLong(1, (long) probableAccountReferenceId);
        _statement.bindLong(2, (long) verificationStatus);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // An aggregate without GROUP BY returns one row even when nothing matches, so this
            // normally reads the COUNT's 0; the fallback 0 covers an empty cursor.
            int _result = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
            return _result;
        } finally {
            // The finally block closes the cursor and releases the query on both return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row matching both keys, or null when none does; the query has no ORDER BY,
     * so with several matches SQLite decides which one LIMIT 1 keeps.
     */
    @Override
    public Profile findByReferenceAndSyncAccount(int probableAccountReferenceId, int syncAccountId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from PROBABLE_PATIENT_ACCOUNT WHERE PROBABLE_ACCOUNT_REFERENCE_ID = ? AND SYNC_ACCOUNT_ID = ? LIMIT 1", 2);
        _statement.bindLong(1, (long) probableAccountReferenceId);
        _statement.bindLong(2, (long) syncAccountId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfProbableAccountReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_REFERENCE_ID");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_ID");
            int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_ID");
            int _cursorIndexOfMaskPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "MASK_PATIENT_ID");
            int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
            int _cursorIndexOfSyncAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "SYNC_ACCOUNT_ID");
            int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VERIFICATION_STATUS");
            int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "HASH_CODE");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            Profile _result = null;
            // moveToFirst is false on an empty cursor, which leaves _result null.
            if (_cursor.moveToFirst()) {
                _result = new Profile();
                // Id starts null and is set only when the column holds a value, matching the null
                // handling of the other nullable columns.
                Long id = null;
                _result.setProbableAccountReferenceId(_cursor.isNull(_cursorIndexOfProbableAccountReferenceId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfProbableAccountReferenceId)));
                _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _result.setPatientId(_cursor.isNull(_cursorIndexOfPatientId) ? null : _cursor.getString(_cursorIndexOfPatientId));
                _result.setMaskPatientId(_cursor.isNull(_cursorIndexOfMaskPatientId) ? null : _cursor.getString(_cursorIndexOfMaskPatientId));
                _result.setPatientName(_cursor.isNull(_cursorIndexOfPatientName) ? null : _cursor.getString(_cursorIndexOfPatientName));
                _result.setSyncAccountId(_cursor.isNull(_cursorIndexOfSyncAccountId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSyncAccountId)));
                _result.setVerificationStatus(_cursor.getInt(_cursorIndexOfVerificationStatus));
                _result.setHashCode(_cursor.isNull(_cursorIndexOfHashCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHashCode)));
                _result.setUpdatedAt(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    id = Long.valueOf(_cursor.getLong(_cursorIndexOfId));
                }
                _result.setId(id);
            }
            _cursor.close();
            _statement.release();
            return _result;
        } catch (Throwable th) {
            _cursor.close();
            _statement.release();
            throw th;
        }
    }

    /**
     * Returns an empty list: no type converters are declared for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
