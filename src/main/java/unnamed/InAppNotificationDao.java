/*
 * Implements ItemStore over the IN_APP_NOTIFICATIONS table, using Room's runtime classes directly.
 * The constructor prepares four reusable writers bound to one RoomDatabase: an insert adapter, an
 * update adapter keyed on notificationId, and two shared DELETE statements. Each reader instead
 * acquires a fresh RoomSQLiteQuery and binds its arguments by one-based position. It runs the
 * query through DBUtil.query, maps the cursor to InAppNotificationItem objects or a count, and
 * closes the cursor and releases the query in finally. Each method that touches the table first
 * calls assertNotSuspendingTransaction, so these are blocking calls.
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

/**
 * ItemStore backed by the IN_APP_NOTIFICATIONS table. Every row read maps all eleven columns into
 * an InAppNotificationItem, and every write runs between database.beginTransaction() and database.endTransaction().
 */
public final class InAppNotificationDao implements ItemStore {
  /**
   * Owning database for every adapter and statement created in the constructor; all transactions
   * in this class begin and end on it.
   */
  public final RoomDatabase database;

  /**
   * Used only by addItem; bind below supplies the eleven values for each insert.
   */
  public final EntityInsertionAdapter<InAppNotificationItem> insertAdapter;

  /**
   * Used only by removeItem; its UPDATE rewrites all columns of the row whose notificationId
   * matches the item.
   */
  public final EntityDeletionOrUpdateAdapter<InAppNotificationItem> updateAdapter;

  /**
   * Used by removeAt; one execution deletes every row with the bound notification_type, which may
   * be many rows or none.
   */
  public final SharedSQLiteStatement deleteByTypeStatement;

  /**
   * Used by clear; the statement has no parameters and no WHERE clause.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public InAppNotificationDao(final RoomDatabase database) {
    this.database = database;
    // An anonymous adapter bound to this database; Room supplies the compiled statement and calls
    // bind once per inserted item.
    insertAdapter = new EntityInsertionAdapter<InAppNotificationItem>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes in bind below, so changing one means
        // renumbering the other. OR ABORT makes a constraint conflict fail this statement instead
        // of replacing the stored row.
        return "INSERT OR ABORT INTO `IN_APP_NOTIFICATIONS` (`notificationId`,`read_status`,`action_type`,`user_id`,`upload_status`,`sync_action_group`,`details`,`notification_type`,`notfication_message`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement statement,
          InAppNotificationItem value) {
        // read_status is stored as 1 or 0 because SQLite has no boolean column type; the readers
        // turn any nonzero value back into true.
        statement.bindLong(1, value.getNotificationId());
        statement.bindLong(2, value.getReadStatus() ? 1L : 0L);
        statement.bindLong(3, value.getActionType());
        statement.bindLong(4, value.getUserId());
        statement.bindLong(5, value.getUploadStatus());
        // Null strings are bound with bindNull so the column holds SQL NULL, which the readers map
        // back to a Java null.
        if (value.getSyncActionGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSyncActionGroup());
        }
        if (value.getDetails() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDetails());
        }
        statement.bindLong(8, value.getNotificationType());
        if (value.getNotficationMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getNotficationMessage());
        }
        // Timestamps are bound as 64-bit longs and read back with getLong, unlike the other
        // numeric columns, which the readers take with getInt.
        statement.bindLong(10, value.getCreatedAt());
        statement.bindLong(11, value.getUpdatedAt());
      }
    };
    // An update adapter whose handle binds one item and runs the UPDATE below.
    updateAdapter = new EntityDeletionOrUpdateAdapter<InAppNotificationItem>(database) {
      @Override
      public String createQuery() {
        // Sets all eleven columns, notificationId included, on the row named by the WHERE clause;
        // an id with no stored row updates nothing and raises no error.
        return "UPDATE OR ABORT `IN_APP_NOTIFICATIONS` SET `notificationId` = ?,`read_status` = ?,`action_type` = ?,`user_id` = ?,`upload_status` = ?,`sync_action_group` = ?,`details` = ?,`notification_type` = ?,`notfication_message` = ?,`created_at` = ?,`updated_at` = ? WHERE `notificationId` = ?";
      }
      @Override
      public void bind(SupportSQLiteStatement statement,
          InAppNotificationItem value) {
        // Indexes 1 to 11 follow the SET list in the same order as the insert binder, so both
        // binders must change together with their queries.
        statement.bindLong(1, value.getNotificationId());
        statement.bindLong(2, value.getReadStatus() ? 1L : 0L);
        statement.bindLong(3, value.getActionType());
        statement.bindLong(4, value.getUserId());
        statement.bindLong(5, value.getUploadStatus());
        if (value.getSyncActionGroup() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSyncActionGroup());
        }
        if (value.getDetails() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDetails());
        }
        statement.bindLong(8, value.getNotificationType());
        if (value.getNotficationMessage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getNotficationMessage());
        }
        statement.bindLong(10, value.getCreatedAt());
        statement.bindLong(11, value.getUpdatedAt());
        // Index 12 is the WHERE key. Because index 1 carries the same id, the row keeps its
        // notificationId and only the other columns change.
        statement.bindLong(12, value.getNotificationId());
      }
    };
    deleteByTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single ? is bound by removeAt on each use, between acquiring and releasing the
        // shared statement.
        final String _query = "DELETE FROM IN_APP_NOTIFICATIONS WHERE notification_type = ?";
        return _query;
      }
    };
    deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IN_APP_NOTIFICATIONS";
        return _query;
      }
    };
  }

  /**
   * Returns one page of all notifications, highest notificationId first. SQLite reads LIMIT ?, ?
   * as an offset followed by a count, so start is the number of rows skipped and end is the number
   * of rows returned, not an end position. For example, start 20 and end 10 yield the 21st to 30th
   * rows. An offset past the last row gives an empty list.
   */
  @Override
  public List<InAppNotificationItem> getItemsInRange(final long start,
      final int end) {
    final String _sql = "SELECT * from IN_APP_NOTIFICATIONS ORDER BY notificationId DESC LIMIT ?, ?";
    // The 2 is the number of ? placeholders. The acquired query comes from a shared pool, which is
    // why the release in finally must always run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Throws before any query runs if the calling thread is inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal, so rows are read from the live cursor until it is closed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name once, before the loop, so the SELECT * column order does not
      // matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfSyncActionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_action_group");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
      final int _cursorIndexOfNotficationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "notfication_message");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Presized from getCount; when no rows match, the method still returns an empty list, never
      // null.
      final List<InAppNotificationItem> _result = new ArrayList<InAppNotificationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InAppNotificationItem _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final boolean _tmpReadStatus;
        final int _tmp;
        // Any nonzero read_status maps to true, the reverse of the 1/0 binding on write.
        _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
        _tmpReadStatus = _tmp != 0;
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final String _tmpSyncActionGroup;
        // isNull is checked first so that an SQL NULL stays a Java null, which lets a read
        // followed by an update keep the column NULL.
        if (_cursor.isNull(_cursorIndexOfSyncActionGroup)) {
          _tmpSyncActionGroup = null;
        } else {
          _tmpSyncActionGroup = _cursor.getString(_cursorIndexOfSyncActionGroup);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final int _tmpNotificationType;
        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
        final String _tmpNotficationMessage;
        if (_cursor.isNull(_cursorIndexOfNotficationMessage)) {
          _tmpNotficationMessage = null;
        } else {
          _tmpNotficationMessage = _cursor.getString(_cursorIndexOfNotficationMessage);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // The eleven values go to the constructor in the same order as the insert column list.
        _item = new InAppNotificationItem(_tmpNotificationId,_tmpReadStatus,_tmpActionType,_tmpUserId,_tmpUploadStatus,_tmpSyncActionGroup,_tmpDetails,_tmpNotificationType,_tmpNotficationMessage,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and then returning the query to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns notifications of one notification_type, newest created_at first. Binding is
   * positional: start fills notification_type, size is the offset and limit is the row count. For
   * example, start 3, size 0 and limit 20 return up to the 20 newest rows of type 3.
   */
  @Override
  public List<InAppNotificationItem> getItemsPage(final long size,
      final int start, final int limit) {
    final String _sql = "SELECT * from IN_APP_NOTIFICATIONS WHERE notification_type = ? ORDER BY created_at DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The first ? is the WHERE value, so start acts as the type filter here, not as a row
    // position.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfSyncActionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_action_group");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
      final int _cursorIndexOfNotficationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "notfication_message");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The row mapping here repeats getItemsInRange; any change to the table's columns must be
      // made in all four readers.
      final List<InAppNotificationItem> _result = new ArrayList<InAppNotificationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InAppNotificationItem _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final boolean _tmpReadStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
        _tmpReadStatus = _tmp != 0;
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final String _tmpSyncActionGroup;
        if (_cursor.isNull(_cursorIndexOfSyncActionGroup)) {
          _tmpSyncActionGroup = null;
        } else {
          _tmpSyncActionGroup = _cursor.getString(_cursorIndexOfSyncActionGroup);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final int _tmpNotificationType;
        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
        final String _tmpNotficationMessage;
        if (_cursor.isNull(_cursorIndexOfNotficationMessage)) {
          _tmpNotficationMessage = null;
        } else {
          _tmpNotficationMessage = _cursor.getString(_cursorIndexOfNotficationMessage);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new InAppNotificationItem(_tmpNotificationId,_tmpReadStatus,_tmpActionType,_tmpUserId,_tmpUploadStatus,_tmpSyncActionGroup,_tmpDetails,_tmpNotificationType,_tmpNotficationMessage,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose upload_status equals the argument, unpaged and without ORDER BY, so
   * the list order is whatever SQLite produces.
   */
  @Override
  public List<InAppNotificationItem> getItemsByType(final int status) {
    final String _sql = "SELECT * FROM IN_APP_NOTIFICATIONS WHERE upload_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfSyncActionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_action_group");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
      final int _cursorIndexOfNotficationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "notfication_message");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<InAppNotificationItem> _result = new ArrayList<InAppNotificationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InAppNotificationItem _item;
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final boolean _tmpReadStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
        _tmpReadStatus = _tmp != 0;
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final String _tmpSyncActionGroup;
        if (_cursor.isNull(_cursorIndexOfSyncActionGroup)) {
          _tmpSyncActionGroup = null;
        } else {
          _tmpSyncActionGroup = _cursor.getString(_cursorIndexOfSyncActionGroup);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final int _tmpNotificationType;
        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
        final String _tmpNotficationMessage;
        if (_cursor.isNull(_cursorIndexOfNotficationMessage)) {
          _tmpNotficationMessage = null;
        } else {
          _tmpNotficationMessage = _cursor.getString(_cursorIndexOfNotficationMessage);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // The same mapping again; the upload_status read here is the column the WHERE clause
        // matched.
        _item = new InAppNotificationItem(_tmpNotificationId,_tmpReadStatus,_tmpActionType,_tmpUserId,_tmpUploadStatus,_tmpSyncActionGroup,_tmpDetails,_tmpNotificationType,_tmpNotficationMessage,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addItem(final InAppNotificationItem notification) {
    database.assertNotSuspendingTransaction();
    // beginTransaction must be matched by endTransaction, and the finally block guarantees that on
    // every path.
    database.beginTransaction();
    try {
      insertAdapter.insert(notification);
      // Reached only if insert returned normally. If it threw, endTransaction rolls the insert
      // back and the exception propagates to the caller.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the item's current field values over the stored row with the same notificationId, in
   * its own transaction; handle returns a changed-row count that is not used here.
   */
  @Override
  public void removeItem(final InAppNotificationItem notification) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Counts all rows in the table, whatever their type.
   */
  @Override
  public int getItemCount() {
    final String _sql = "SELECT COUNT(*) from IN_APP_NOTIFICATIONS ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) gives exactly one row even for an empty table, holding 0 in that case, so the
      // else branch covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  /**
   * Looks up a single row by notificationId and returns it mapped, or null when no row matches;
   * with LIMIT 1, moveToFirst reads the only candidate.
   */
  @Override
  public InAppNotificationItem getItemId(final int nid) {
    final String _sql = "SELECT * FROM IN_APP_NOTIFICATIONS WHERE notificationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfSyncActionGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_action_group");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
      final int _cursorIndexOfNotficationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "notfication_message");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final InAppNotificationItem _result;
      if (_cursor.moveToFirst()) {
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        final boolean _tmpReadStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
        _tmpReadStatus = _tmp != 0;
        final int _tmpActionType;
        _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final String _tmpSyncActionGroup;
        if (_cursor.isNull(_cursorIndexOfSyncActionGroup)) {
          _tmpSyncActionGroup = null;
        } else {
          _tmpSyncActionGroup = _cursor.getString(_cursorIndexOfSyncActionGroup);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final int _tmpNotificationType;
        _tmpNotificationType = _cursor.getInt(_cursorIndexOfNotificationType);
        final String _tmpNotficationMessage;
        if (_cursor.isNull(_cursorIndexOfNotficationMessage)) {
          _tmpNotficationMessage = null;
        } else {
          _tmpNotficationMessage = _cursor.getString(_cursorIndexOfNotficationMessage);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new InAppNotificationItem(_tmpNotificationId,_tmpReadStatus,_tmpActionType,_tmpUserId,_tmpUploadStatus,_tmpSyncActionGroup,_tmpDetails,_tmpNotificationType,_tmpNotficationMessage,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        // A missing id yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes, in one transaction, every row whose notification_type equals the argument. The int is
   * compared as a type, not used as a position, so 2 removes all rows of type 2, however many
   * there are.
   */
  @Override
  public void removeAt(final int index) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; the release in finally returns the statement even if
    // execution fails.
    _stmt.bindLong(_argIndex, index);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTypeStatement.release(_stmt);
    }
  }

  /**
   * Returns how many rows have the given notification_type, or 0 when none do; the value is a
   * count, not an index into any list.
   */
  @Override
  public int getPositionOf(final int type) {
    // COUNT(*) yields one row for any type value, including a type with no rows, where it is 0.
    final String _sql = "SELECT COUNT(*) from IN_APP_NOTIFICATIONS WHERE notification_type = ? ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the immutable shared empty list from Collections, so any attempt to add to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
