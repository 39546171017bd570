/*
 * Stores and reads ProbableAccount rows in the Room table PROBABLE_ACCOUNTS on the given
 * RoomDatabase. Writes go through two adapters built once in the constructor: an insert adapter
 * that binds nine entity fields and replaces on conflict, and a delete adapter that matches on Id
 * alone. Each write runs inside its own transaction. Each read acquires a pooled statement, runs
 * it through DBUtil and copies every column into a fresh ProbableAccount, turning SQL NULL into
 * Java null. Each read and write first asserts that it is not on the main thread, and each read
 * closes its cursor and releases its statement in a finally block.
 */
package unnamed;

import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProbableAccountDao  extends MedicalHistoryDao {
  /**
   * Shared by both adapters and by every query; all transactions begin and end on this instance.
   */
  public final RoomDatabase database;

  /**
   * Reuses one compiled INSERT OR REPLACE statement, so a row that conflicts on a unique or
   * primary key is replaced instead of raising an error.
   */
  public final EntityInsertionAdapter<ProbableAccount> insertAdapter;

  /**
   * Deletes by Id only; no other field of the passed entity affects which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<ProbableAccount> deleteAdapter;

  public ProbableAccountDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ProbableAccount>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: PROBABLE_ACCOUNT_ID is 1 and Id is
        // 9, so adding a column means changing both the list and every index after it.
        return "INSERT OR REPLACE INTO `PROBABLE_ACCOUNTS` (`PROBABLE_ACCOUNT_ID`,`NAME`,`LOGO_URL`,`CREATED_AT`,`UPDATED_AT`,`UNLOCK_ACCOUNT_MSG`,`UNLOCK_ACCOUNT_TIP`,`PARTNER_URL`,`Id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ProbableAccount entity) {
        if (entity.getProbableAccountId() == null) {
          statement.bindNull(1);
        } else {
          // The Integer account id is unboxed and widened to long for binding.
          statement.bindLong(1, entity.getProbableAccountId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getLogoUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLogoUrl());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getUpdatedAt());
        }
        if (entity.getUnlockAccountMsg() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUnlockAccountMsg());
        }
        if (entity.getUnlockAccountTip() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUnlockAccountTip());
        }
        if (entity.getPartnerUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPartnerUrl());
        }
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getId());
        }
      }
    };
    // Built once and reused for both single and batch deletes.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ProbableAccount>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PROBABLE_ACCOUNTS` WHERE `Id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ProbableAccount entity) {
        // A null Id binds NULL, and since `Id = NULL` is never true in SQL, such an entity deletes
        // no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ProbableAccount entity) {
    // Room's assertNotMainThread throws when called on the main thread, unless the database allows
    // main-thread queries.
    database.assertNotMainThread();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; otherwise endTransaction commits it.
    database.beginTransaction();
    try {
      insertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final ProbableAccount entity) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle returns the number of rows removed; that count is dropped here.
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ProbableAccount getByAccountId(final int accountId) {
    // LIMIT 1 caps the result at one row; if several rows share the account id, the query does not
    // say which one is returned.
    final String _sql = "SELECT * FROM PROBABLE_ACCOUNTS WHERE PROBABLE_ACCOUNT_ID = ? LIMIT 1";
    // Takes a statement from Room's pool with room for one argument; it must be released in the
    // finally block below or the pooled slot is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int account id is bound as a long at position 1.
    _statement.bindLong(_argIndex, accountId);
    database.assertNotMainThread();
    final RoomDatabase appDatabase = database;
    final Cursor _cursor = DBUtil.query(appDatabase, _statement, false, null);
    try {
      // Indices are looked up by name because SELECT * takes its column order from the table; a
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfProbableAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGO_URL");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final int _cursorIndexOfUnlockAccountMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "UNLOCK_ACCOUNT_MSG");
      final int _cursorIndexOfUnlockAccountTip = CursorUtil.getColumnIndexOrThrow(_cursor, "UNLOCK_ACCOUNT_TIP");
      final int _cursorIndexOfPartnerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_URL");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final ProbableAccount _result;
      // moveToFirst is false when no row matches, so an unknown account id returns null rather
      // than an empty object.
      if (_cursor.moveToFirst()) {
        _result = new ProbableAccount();
        final Integer _tmpProbableAccountId;
        if (_cursor.isNull(_cursorIndexOfProbableAccountId)) {
          _tmpProbableAccountId = null;
        } else {
          // PROBABLE_ACCOUNT_ID is read with getInt into an Integer, while Id below is read with
          // getLong into a Long, matching the entity's field types.
          _tmpProbableAccountId = _cursor.getInt(_cursorIndexOfProbableAccountId);
        }
        _result.setProbableAccountId(_tmpProbableAccountId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _result.setLogoUrl(_tmpLogoUrl);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(_tmpCreatedAt);
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpUnlockAccountMsg;
        if (_cursor.isNull(_cursorIndexOfUnlockAccountMsg)) {
          _tmpUnlockAccountMsg = null;
        } else {
          _tmpUnlockAccountMsg = _cursor.getString(_cursorIndexOfUnlockAccountMsg);
        }
        _result.setUnlockAccountMsg(_tmpUnlockAccountMsg);
        final String _tmpUnlockAccountTip;
        if (_cursor.isNull(_cursorIndexOfUnlockAccountTip)) {
          _tmpUnlockAccountTip = null;
        } else {
          _tmpUnlockAccountTip = _cursor.getString(_cursorIndexOfUnlockAccountTip);
        }
        _result.setUnlockAccountTip(_tmpUnlockAccountTip);
        final String _tmpPartnerUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerUrl)) {
          _tmpPartnerUrl = null;
        } else {
          _tmpPartnerUrl = _cursor.getString(_cursorIndexOfPartnerUrl);
        }
        _result.setPartnerUrl(_tmpPartnerUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and statement release run even if mapping throws; the statement goes back to
      // the pool only after the cursor is done with it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(final List<ProbableAccount> accounts) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handleMultiple deletes each entity by Id inside this one transaction, so a failure on any
      // element rolls back the deletions already made.
      deleteAdapter.handleMultiple(accounts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<ProbableAccount> getActiveAccounts() {
    // Per PROBABLE_ACCOUNT_REFERENCE_ID the inner query counts PROBABLE_PATIENT_ACCOUNT rows by
    // VERIFICATION_STATUS into Verified (1), Ignored (3) and Others. Position is 1 when Verified >
    // 0 and Others = 0; Ignored >= 0 always holds for a count. Remove is 1 when only Ignored rows
    // exist. Rows with Remove = 1 are dropped. An account with no PROBABLE_PATIENT_ACCOUNT rows
    // gets a NULL Remove from the LEFT JOIN, read as 0, so it is kept. Position 0 sorts first,
    // then the newest UPDATED_AT. Example: statuses {2} give Others 1 and Position 0, so the
    // account is listed first. Statuses {1, 3} give Position 1, so it is listed after those.
    // Statuses {3, 3} give Remove 1, so it is dropped.
    final String _sql = "SELECT PA.* FROM PROBABLE_ACCOUNTS AS PA LEFT JOIN\n (\n  SELECT RES.PROBABLE_ACCOUNT_REFERENCE_ID , RES.Verified, RES.Ignored, RES.Others ,\n  CASE WHEN SUM(CASE WHEN RES.Verified > 0 AND (RES.Others = 0 AND RES.Ignored >= 0 ) THEN 1 ELSE 0 END)  > 0 THEN 1 ELSE 0 END Position,\n  CASE WHEN SUM(CASE WHEN RES.Ignored > 0 AND (RES.Verified = 0 AND  RES.Others = 0) THEN 1 ELSE 0 END)  > 0 THEN 1 ELSE 0 END Remove\n  FROM \n  (\n   SELECT PROBABLE_ACCOUNT_REFERENCE_ID , \n   SUM( CASE WHEN VERIFICATION_STATUS = 1 THEN 1 ELSE 0 END)  AS  Verified,\n   SUM( CASE WHEN VERIFICATION_STATUS = 3 THEN 1 ELSE 0 END)  AS  Ignored,\n   SUM( CASE WHEN VERIFICATION_STATUS NOT IN(1, 3) THEN 1 ELSE 0 END)  AS  Others \n   FROM PROBABLE_PATIENT_ACCOUNT \n   GROUP BY PROBABLE_ACCOUNT_REFERENCE_ID\n  ) AS RES\n  GROUP BY PROBABLE_ACCOUNT_REFERENCE_ID\n )  AS F_RES ON  PA.PROBABLE_ACCOUNT_ID = F_RES.PROBABLE_ACCOUNT_REFERENCE_ID\n    WHERE IFNULL(F_RES.Remove, 0) = 0\n ORDER BY IFNULL(F_RES.Position,0), PA.UPDATED_AT DESC";
    // No bind arguments, so zero slots are requested; the whole filter and order live in the SQL
    // above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final RoomDatabase appDatabase = database;
    final Cursor _cursor = DBUtil.query(appDatabase, _statement, false, null);
    try {
      // Only PA.* is selected, so the F_RES helper columns never reach the cursor and only the
      // nine table columns are mapped.
      final int _cursorIndexOfProbableAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGO_URL");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final int _cursorIndexOfUnlockAccountMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "UNLOCK_ACCOUNT_MSG");
      final int _cursorIndexOfUnlockAccountTip = CursorUtil.getColumnIndexOrThrow(_cursor, "UNLOCK_ACCOUNT_TIP");
      final int _cursorIndexOfPartnerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_URL");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // Presized to the row count; the list keeps the query's ORDER BY order.
      final List<ProbableAccount> _result = new ArrayList<ProbableAccount>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row; a query with no
      // rows returns an empty list, never null.
      while (_cursor.moveToNext()) {
        final ProbableAccount _item;
        _item = new ProbableAccount();
        final Integer _tmpProbableAccountId;
        if (_cursor.isNull(_cursorIndexOfProbableAccountId)) {
          _tmpProbableAccountId = null;
        } else {
          _tmpProbableAccountId = _cursor.getInt(_cursorIndexOfProbableAccountId);
        }
        _item.setProbableAccountId(_tmpProbableAccountId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _item.setLogoUrl(_tmpLogoUrl);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpUnlockAccountMsg;
        if (_cursor.isNull(_cursorIndexOfUnlockAccountMsg)) {
          _tmpUnlockAccountMsg = null;
        } else {
          _tmpUnlockAccountMsg = _cursor.getString(_cursorIndexOfUnlockAccountMsg);
        }
        _item.setUnlockAccountMsg(_tmpUnlockAccountMsg);
        final String _tmpUnlockAccountTip;
        if (_cursor.isNull(_cursorIndexOfUnlockAccountTip)) {
          _tmpUnlockAccountTip = null;
        } else {
          _tmpUnlockAccountTip = _cursor.getString(_cursorIndexOfUnlockAccountTip);
        }
        _item.setUnlockAccountTip(_tmpUnlockAccountTip);
        final String _tmpPartnerUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerUrl)) {
          _tmpPartnerUrl = null;
        } else {
          _tmpPartnerUrl = _cursor.getString(_cursorIndexOfPartnerUrl);
        }
        _item.setPartnerUrl(_tmpPartnerUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProbableAccount> getExcludingIds(final String[] ids) {
    // Builds the IN list at run time with one placeholder per id, e.g. ids {"4", "9"} give "NOT
    // IN(?,?)" and two bind arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PROBABLE_ACCOUNTS WHERE PROBABLE_ACCOUNT_ID NOT IN(");
    final int _inputSize = ids.length;
    // An empty array yields "NOT IN()", which SQLite accepts as an empty list, so every row is
    // returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the array length, so placeholders and bind positions stay in step
    // starting at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element binds NULL; since x NOT IN (..., NULL) is false or NULL for every x, one
      // null id makes the query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Ids are bound as text and compared with PROBABLE_ACCOUNT_ID under SQLite's comparison
        // rules.
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotMainThread();
    final RoomDatabase appDatabase = database;
    final Cursor _cursor = DBUtil.query(appDatabase, _statement, false, null);
    try {
      final int _cursorIndexOfProbableAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROBABLE_ACCOUNT_ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGO_URL");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATED_AT");
      final int _cursorIndexOfUnlockAccountMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "UNLOCK_ACCOUNT_MSG");
      final int _cursorIndexOfUnlockAccountTip = CursorUtil.getColumnIndexOrThrow(_cursor, "UNLOCK_ACCOUNT_TIP");
      final int _cursorIndexOfPartnerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_URL");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // Same mapping as the other list query; rows come back in whatever order SQLite yields,
      // since no ORDER BY is given.
      final List<ProbableAccount> _result = new ArrayList<ProbableAccount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProbableAccount _item_1;
        _item_1 = new ProbableAccount();
        final Integer _tmpProbableAccountId;
        if (_cursor.isNull(_cursorIndexOfProbableAccountId)) {
          _tmpProbableAccountId = null;
        } else {
          _tmpProbableAccountId = _cursor.getInt(_cursorIndexOfProbableAccountId);
        }
        _item_1.setProbableAccountId(_tmpProbableAccountId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _item_1.setLogoUrl(_tmpLogoUrl);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item_1.setCreatedAt(_tmpCreatedAt);
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpUnlockAccountMsg;
        if (_cursor.isNull(_cursorIndexOfUnlockAccountMsg)) {
          _tmpUnlockAccountMsg = null;
        } else {
          _tmpUnlockAccountMsg = _cursor.getString(_cursorIndexOfUnlockAccountMsg);
        }
        _item_1.setUnlockAccountMsg(_tmpUnlockAccountMsg);
        final String _tmpUnlockAccountTip;
        if (_cursor.isNull(_cursorIndexOfUnlockAccountTip)) {
          _tmpUnlockAccountTip = null;
        } else {
          _tmpUnlockAccountTip = _cursor.getString(_cursorIndexOfUnlockAccountTip);
        }
        _item_1.setUnlockAccountTip(_tmpUnlockAccountTip);
        final String _tmpPartnerUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerUrl)) {
          _tmpPartnerUrl = null;
        } else {
          _tmpPartnerUrl = _cursor.getString(_cursorIndexOfPartnerUrl);
        }
        _item_1.setPartnerUrl(_tmpPartnerUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Released in finally on both the normal and the failing path, as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters, so an empty list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
