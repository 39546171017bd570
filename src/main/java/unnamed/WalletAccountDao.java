/*
 * Room DAO for the WALLET_ACCOUNTS table that maps rows to ValueRecord objects. From one
 * RoomDatabase, the constructor builds an INSERT OR REPLACE adapter, a delete-by-Id adapter and
 * two shared delete statements. Read methods acquire a RoomSQLiteQuery, read the cursor by column
 * name and release both in finally. Write methods each run in their own transaction after
 * asserting they are not inside a suspending transaction.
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

public final class WalletAccountDao extends WalletDao {
   /**
    * Every adapter and statement below is bound to this database, and all reads and transactions
    * go through it.
    */
   public final RoomDatabase __db;
   /**
    * Writes all eight columns with INSERT OR REPLACE, so a row that breaks a unique or primary key
    * constraint is replaced instead of raising an error.
    */
   public final EntityInsertionAdapter<ValueRecord> __insertionAdapterOfValueRecord;
   public final EntityDeletionOrUpdateAdapter<ValueRecord> __deletionAdapterOfValueRecord;
   /**
    * Shared statements are compiled once and reused. Each acquire must be paired with a release so
    * the next caller can take the statement.
    */
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByReferenceId;

   public WalletAccountDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfValueRecord = new EntityInsertionAdapter<ValueRecord>(__db) {
         @Override
         public String createQuery() {
            // The column order here fixes the 1-based bind indexes used in bind below, from
            // REFERENCE_ID at 1 to Id at 8.
            return "INSERT OR REPLACE INTO `WALLET_ACCOUNTS` (`REFERENCE_ID`,`USERNAME`,`PASSWORD`,`ACCOUNT_TYPE`,`LAST_SYNCED_AT`,`CREATED_AT`,`UPDATED_AT`,`Id`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ValueRecord entity) {
            // Each nullable field binds SQL NULL when null. Unboxing a null into bindLong would
            // throw NullPointerException, and bindString rejects null.
            if (entity.getCount() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getCount());
            }

            if (entity.getEncryptedValue() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEncryptedValue());
            }

            if (entity.getLabel() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getLabel());
            }

            if (entity.getCode() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, entity.getCode());
            }

            if (entity.getCreatedAt() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, entity.getCreatedAt());
            }

            if (entity.getUpdatedAt() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, entity.getUpdatedAt());
            }

            if (entity.getSyncedAt() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getSyncedAt());
            }

            if (entity.getId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, entity.getId());
            }

         }
      };
      this.__deletionAdapterOfValueRecord = new EntityDeletionOrUpdateAdapter<ValueRecord>(__db) {
         @Override
         public String createQuery() {
            // Matches on the Id column only. An entity whose Id is null binds NULL, and "= NULL"
            // matches no row in SQL, so nothing is deleted.
            return "DELETE FROM `WALLET_ACCOUNTS` WHERE `Id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ValueRecord entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }

         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every row and takes no parameters.
            return "DELETE FROM WALLET_ACCOUNTS";
         }
      };
      this.__preparedStmtOfDeleteByReferenceId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM WALLET_ACCOUNTS WHERE REFERENCE_ID = ?";
         }
      };
   }

   @Override
   public void deleteByReferenceId(int referenceId) {
      // Room rejects this blocking call inside a suspending transaction, so the check runs before
      // any work starts.
      this.__db.assertNotSuspendingTransaction();
      // Acquired before the transaction and released in finally, so the shared statement is
      // returned even if the delete throws.
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByReferenceId.acquire();
      statement.bindLong(1, referenceId);
      // setTransactionSuccessful is reached only if executeUpdateDelete returns normally;
      // otherwise endTransaction rolls the delete back.
      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByReferenceId.release(statement);
      }

   }

   @Override
   public void insert(ValueRecord entity) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfValueRecord.handle(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public ValueRecord getByReferenceId(int referenceId) {
      // LIMIT 1 yields at most one row. With no ORDER BY, which row is returned when several share
      // the reference id is not defined.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WALLET_ACCOUNTS WHERE REFERENCE_ID = ? LIMIT 1", 1);
      query.bindLong(1, referenceId);
      this.__db.assertNotSuspendingTransaction();
      ValueRecord entity = null;
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      try {
         // Each index is looked up by name once before rows are read. getColumnIndexOrThrow throws
         // IllegalArgumentException if the result lacks a column, so a schema mismatch surfaces
         // here.
         int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
         int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USERNAME");
         int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PASSWORD");
         int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ACCOUNT_TYPE");
         int lastSyncedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_SYNCED_AT");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
         // If no row matches, entity stays null and the caller gets null, not an empty record.
         if (cursor.moveToFirst()) {
            entity = new ValueRecord();
            // isNull is checked before every getter because getInt and getLong would otherwise
            // turn a NULL into 0.
            entity.setCount(cursor.isNull(referenceIdIndex) ? null : cursor.getInt(referenceIdIndex));
            entity.setEncryptedValue(cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex));
            entity.setLabel(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
            entity.setCode(cursor.isNull(accountTypeIndex) ? null : cursor.getInt(accountTypeIndex));
            entity.setSyncedAt(cursor.isNull(lastSyncedAtIndex) ? null : cursor.getLong(lastSyncedAtIndex));
            entity.setUpdatedAt(cursor.isNull(createdAtIndex) ? null : cursor.getLong(createdAtIndex));
            entity.setCreatedAt(cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex));
            entity.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
         }
      } finally {
         // Cursor and query are freed in finally even when reading fails. RoomSQLiteQuery objects
         // are pooled, so query must not be touched after release.
         cursor.close();
         query.release();
      }

      return entity;
   }

   /**
    * Reports no type converters because every column maps to a plain Integer, Long or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public List<ValueRecord> getAccountsWithRecords() {
      // The subquery keeps accounts whose ACCOUNT_TYPE appears as a non-zero ASSOCIATED_ACCOUNT_ID
      // in RECORDS. For example, ids {0, 2, 2, 5} give {2, 5}, so accounts of type 2 or 5 match.
      // DISTINCT on SELECT * drops only rows equal in every column.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT * FROM WALLET_ACCOUNTS WHERE ACCOUNT_TYPE IN (SELECT DISTINCT ASSOCIATED_ACCOUNT_ID FROM RECORDS WHERE ASSOCIATED_ACCOUNT_ID != 0)", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      List<ValueRecord> list;

      try {
         int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
         int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USERNAME");
         int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PASSWORD");
         int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ACCOUNT_TYPE");
         int lastSyncedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_SYNCED_AT");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
         // Sized to the cursor's row count. The list is empty, never null, when nothing matches.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            ValueRecord entity = new ValueRecord();
            entity.setCount(cursor.isNull(referenceIdIndex) ? null : cursor.getInt(referenceIdIndex));
            entity.setEncryptedValue(cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex));
            entity.setLabel(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
            entity.setCode(cursor.isNull(accountTypeIndex) ? null : cursor.getInt(accountTypeIndex));
            entity.setSyncedAt(cursor.isNull(lastSyncedAtIndex) ? null : cursor.getLong(lastSyncedAtIndex));
            entity.setUpdatedAt(cursor.isNull(createdAtIndex) ? null : cursor.getLong(createdAtIndex));
            entity.setCreatedAt(cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex));
            entity.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
            list.add(entity);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public List<ValueRecord> getAllAccounts() {
      // Reads the whole table. With no ORDER BY, the row order is whatever SQLite yields.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WALLET_ACCOUNTS", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      List<ValueRecord> list;

      try {
         int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
         int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "USERNAME");
         int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PASSWORD");
         int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ACCOUNT_TYPE");
         int lastSyncedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_SYNCED_AT");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_AT");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UPDATED_AT");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            ValueRecord entity = new ValueRecord();
            entity.setCount(cursor.isNull(referenceIdIndex) ? null : cursor.getInt(referenceIdIndex));
            entity.setEncryptedValue(cursor.isNull(usernameIndex) ? null : cursor.getString(usernameIndex));
            entity.setLabel(cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex));
            entity.setCode(cursor.isNull(accountTypeIndex) ? null : cursor.getInt(accountTypeIndex));
            entity.setSyncedAt(cursor.isNull(lastSyncedAtIndex) ? null : cursor.getLong(lastSyncedAtIndex));
            entity.setUpdatedAt(cursor.isNull(createdAtIndex) ? null : cursor.getLong(createdAtIndex));
            entity.setCreatedAt(cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex));
            entity.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
            list.add(entity);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public void upsert(ValueRecord entity) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Runs the INSERT OR REPLACE statement, so upsert overwrites a conflicting row inside
         // this transaction instead of failing.
         this.__insertionAdapterOfValueRecord.insert(entity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
