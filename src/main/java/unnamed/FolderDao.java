/*
 * Room data access object for the FOLDERS table that maps VersionedRecord objects to rows and
 * back. Writes run in their own transaction, using either the entity adapters built in the
 * constructor or shared precompiled DELETE statements that are acquired, bound, executed and
 * released on each call. Reads acquire a pooled RoomSQLiteQuery, run it without opening a
 * transaction, and turn each cursor row into a record with one fixed column-to-field mapping,
 * where SQL NULL becomes a null field. Every acquired statement, query and cursor is released in a
 * finally block, so a failing query or write does not leak them.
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

public final class FolderDao extends AccountDao {
   /**
    * Single database shared by every adapter and statement below; all transactions in this class
    * are begun and ended on it.
    */
   public final RoomDatabase database;
   /**
    * Binds all eight columns of a record for insertion; the column order in its SQL fixes the
    * 1-based bind indexes used in bind().
    */
   public final EntityInsertionAdapter<VersionedRecord> insertionAdapter;
   /**
    * Deletes one row matched on the Id column, bound from the record's id.
    */
   public final EntityDeletionOrUpdateAdapter<VersionedRecord> deletionAdapter;
   /**
    * These shared statements compile their SQL on first acquire and are reused across calls, so
    * each acquire must be paired with a release or later callers cannot reuse the compiled
    * statement.
    */
   public final SharedSQLiteStatement deleteAllStatement;
   public final SharedSQLiteStatement deleteByOwnerStatement;
   public final SharedSQLiteStatement deleteByOtherOwnerStatement;
   public final SharedSQLiteStatement deleteByReferenceStatement;
   public final SharedSQLiteStatement deleteByOwnerAndTypeStatement;

   public FolderDao(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<VersionedRecord>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes on a key or unique constraint is removed and
            // this one written in its place, rather than the insert failing.
            return "INSERT OR REPLACE INTO `FOLDERS` (`REFERENCE_ID`,`NAME`,`UNIQUE_ID`,`OWNER_ID`,`CREATED_AT`,`UPDATED_AT`,`TYPE`,`Id`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, VersionedRecord value) {
            // Field-to-column mapping used by every method here: level to REFERENCE_ID, name to
            // NAME, description to UNIQUE_ID, status to OWNER_ID, timestamp to CREATED_AT,
            // expiresAt to UPDATED_AT, total to TYPE, id to Id. Nulls need bindNull because
            // unboxing a null Integer or Long for bindLong would throw.
            if (value.getLevel() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, value.getLevel().intValue());
            }

            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }

            if (value.getDescription() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getDescription());
            }

            if (value.getStatus() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindLong(4, value.getStatus().intValue());
            }

            if (value.getTimestamp() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindLong(5, value.getTimestamp());
            }

            if (value.getExpiresAt() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindLong(6, value.getExpiresAt());
            }

            if (value.getTotal() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindLong(7, value.getTotal().intValue());
            }

            if (value.getId() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindLong(8, value.getId());
            }

         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VersionedRecord>(__db) {
         @Override
         public String createQuery() {
            // The Id column alone picks the row, so the other fields of the passed record play no
            // part in the delete.
            return "DELETE FROM `FOLDERS` WHERE `Id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, VersionedRecord value) {
            // A null id binds NULL, and Id = NULL is never true in SQL, so such a record deletes
            // nothing and no error is raised.
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, value.getId());
            }

         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String query = "DELETE FROM FOLDERS";
            return query;
         }
      };
      this.deleteByOwnerStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String query = "DELETE FROM FOLDERS WHERE OWNER_ID = ?";
            return query;
         }
      };
      this.deleteByOtherOwnerStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // SQL's <> also skips rows whose OWNER_ID is NULL, and binding NULL as the argument
            // matches no row at all.
            String query = "DELETE FROM FOLDERS WHERE OWNER_ID <> ?";
            return query;
         }
      };
      this.deleteByReferenceStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String query = "DELETE FROM FOLDERS WHERE REFERENCE_ID = ?";
            return query;
         }
      };
      this.deleteByOwnerAndTypeStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Takes two arguments, bound in order: index 1 for OWNER_ID, index 2 for TYPE.
            String query = "DELETE FROM FOLDERS WHERE OWNER_ID = ? AND TYPE = ?";
            return query;
         }
      };
   }

   @Override
   public void insert(VersionedRecord record) {
      // Room's guard against a blocking call made from inside a suspending transaction; it throws
      // before any work is started.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
         // insert back.
         this.insertionAdapter.insert(record);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void delete(VersionedRecord record) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // A record whose id matches no row simply deletes zero rows; the returned count is not
         // used.
         this.deletionAdapter.handle(record);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void deleteByReferenceId(int id) {
      this.database.assertNotSuspendingTransaction();
      // The statement is bound before the transaction begins; the int id is widened to long for
      // bindLong.
      SupportSQLiteStatement _stmt = this.deleteByReferenceStatement.acquire();
      _stmt.bindLong(1, (long)id);
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Released only after the transaction ends, so the compiled statement is back in the pool
         // whether the delete succeeded or threw.
         this.deleteByReferenceStatement.release(_stmt);
      }

   }

   @Override
   public void deleteByOwnerId(String ownerId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByOwnerStatement.acquire();
      // A null owner binds NULL, and OWNER_ID = NULL matches nothing, so the call deletes no rows.
      if (ownerId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, ownerId);
      }

      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByOwnerStatement.release(_stmt);
      }

   }

   @Override
   public VersionedRecord findByOwnerId(String ownerId) {
      // Borrows a pooled query sized for one argument; it must be released in finally so the pool
      // can reuse it.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FOLDERS WHERE OWNER_ID = ?", 1);
      if (ownerId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, ownerId);
      }

      this.database.assertNotSuspendingTransaction();
      // false returns the live cursor rather than a copied one, and null passes no cancellation
      // signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      VersionedRecord record;

      try {
         // With SELECT *, columns are found by name, and getColumnIndexOrThrow throws
         // IllegalArgumentException if the table lacks any of them.
         int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIQUE_ID");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OWNER_ID");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
         int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
         int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         VersionedRecord _result = null;
         // Only the first row is read; with no match the result stays null, and with several
         // matches which one comes first is not fixed, since the query has no ORDER BY.
         if (_cursor.moveToFirst()) {
            _result = new VersionedRecord();
            // isNull is checked first because getInt and getLong return 0 for NULL; without it a
            // NULL REFERENCE_ID would come back as level 0 instead of null.
            _result.setLevel(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getInt(_cursorIndexOfReferenceId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _result.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
            _result.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
            _result.setExpiresAt(_cursor.isNull(_cursorIndexOfExpiresAt) ? null : _cursor.getLong(_cursorIndexOfExpiresAt));
            _result.setTotal(_cursor.isNull(_cursorIndexOfTotal) ? null : _cursor.getInt(_cursorIndexOfTotal));
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
         }

         record = _result;
      } finally {
         _cursor.close();
         // The cursor is closed before the query goes back to the pool; both run even when reading
         // a column throws.
         _statement.release();
      }

      return record;
   }

   @Override
   public VersionedRecord findByReferenceId(int id) {
      // Same row mapping as findByOwnerId, keyed on REFERENCE_ID; returns null when no row has
      // that id.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FOLDERS WHERE REFERENCE_ID = ?", 1);
      _statement.bindLong(1, (long)id);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      VersionedRecord record;

      try {
         int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIQUE_ID");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OWNER_ID");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
         int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
         int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         VersionedRecord _result = null;
         if (_cursor.moveToFirst()) {
            _result = new VersionedRecord();
            _result.setLevel(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getInt(_cursorIndexOfReferenceId));
            _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _result.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
            _result.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
            _result.setExpiresAt(_cursor.isNull(_cursorIndexOfExpiresAt) ? null : _cursor.getLong(_cursorIndexOfExpiresAt));
            _result.setTotal(_cursor.isNull(_cursorIndexOfTotal) ? null : _cursor.getInt(_cursorIndexOfTotal));
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
         }

         record = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return record;
   }

   @Override
   public List<VersionedRecord> findByRecordId(int recordID) {
      // Folders are found through the FOLDER_RECORDS_REL link table; IN returns each folder once
      // even if it is linked to the record several times, and folders with NULL REFERENCE_ID never
      // match.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FOLDERS WHERE REFERENCE_ID IN (SELECT FOLDER_ID FROM FOLDER_RECORDS_REL WHERE RECORD_ID = ?)", 1);
      _statement.bindLong(1, (long)recordID);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List<VersionedRecord> records;
      try {
         int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIQUE_ID");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OWNER_ID");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
         int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
         int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         // Sized from the row count so adding every row needs no regrowth; zero matches give an
         // empty list, never null.
         List<VersionedRecord> _result = new ArrayList<>(_cursor.getCount());

         // A fresh cursor sits before the first row, so moveToNext visits every row, including the
         // first.
         while(_cursor.moveToNext()) {
            VersionedRecord _item = new VersionedRecord();
            _item.setLevel(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getInt(_cursorIndexOfReferenceId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
            _item.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
            _item.setExpiresAt(_cursor.isNull(_cursorIndexOfExpiresAt) ? null : _cursor.getLong(_cursorIndexOfExpiresAt));
            _item.setTotal(_cursor.isNull(_cursorIndexOfTotal) ? null : _cursor.getInt(_cursorIndexOfTotal));
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
         }

         records = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return records;
   }

   @Override
   public List<VersionedRecord> findAllByOwnerId(String ownerId) {
      // Unlike findByOwnerId, all matching rows are returned; a null owner matches nothing and
      // gives an empty list.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FOLDERS WHERE OWNER_ID = ?", 1);
      if (ownerId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, ownerId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List<VersionedRecord> records;
      try {
         int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIQUE_ID");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OWNER_ID");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
         int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
         int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         List<VersionedRecord> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            VersionedRecord _item = new VersionedRecord();
            _item.setLevel(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getInt(_cursorIndexOfReferenceId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
            _item.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
            _item.setExpiresAt(_cursor.isNull(_cursorIndexOfExpiresAt) ? null : _cursor.getLong(_cursorIndexOfExpiresAt));
            _item.setTotal(_cursor.isNull(_cursorIndexOfTotal) ? null : _cursor.getInt(_cursorIndexOfTotal));
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
         }

         records = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return records;
   }

   @Override
   public List<VersionedRecord> findAllByOtherOwnerId(String ownerId) {
      // Rows with NULL OWNER_ID are left out because <> never holds against NULL, and a null
      // argument gives an empty list.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FOLDERS WHERE OWNER_ID <> ?", 1);
      if (ownerId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, ownerId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List<VersionedRecord> records;
      try {
         int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE_ID");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIQUE_ID");
         int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "OWNER_ID");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
         int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
         int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
         List<VersionedRecord> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            VersionedRecord _item = new VersionedRecord();
            _item.setLevel(_cursor.isNull(_cursorIndexOfReferenceId) ? null : _cursor.getInt(_cursorIndexOfReferenceId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
            _item.setTimestamp(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp));
            _item.setExpiresAt(_cursor.isNull(_cursorIndexOfExpiresAt) ? null : _cursor.getLong(_cursorIndexOfExpiresAt));
            _item.setTotal(_cursor.isNull(_cursorIndexOfTotal) ? null : _cursor.getInt(_cursorIndexOfTotal));
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
         }

         records = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return records;
   }

   // Runs the inherited replace logic inside a single transaction.
   @Override
   public void replace(VersionedRecord record) {
      // A throw from super.replace skips setTransactionSuccessful, so endTransaction rolls back
      // every write it made together.
      this.database.beginTransaction();

      try {
         super.replace(record);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Room hook listing the type converter classes this DAO needs; it needs none, so the list is
    * empty.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
