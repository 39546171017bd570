/*
 * Stores orders and their related rows in SQLite through Room, reading and writing MY_ORDERS as
 * Order, LAB_TEST_ORDERS as ChartConfig and ORDER_RECORD as FileUpload. The constructor builds one
 * insertion adapter and one reusable delete statement per table, all tied to the single
 * RoomDatabase in __db. Each insert or delete opens a transaction on __db, runs its adapter or
 * statement, marks success, and ends the transaction in finally, so a thrown exception leaves the
 * write rolled back. Each read binds its arguments into a pooled RoomSQLiteQuery, copies the
 * cursor column by column into new entity objects, then closes the cursor and returns the query to
 * the pool. saveOrderData runs the ReadingDao base logic inside one outer transaction by way of a
 * static helper and a private super call.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;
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
 * ReadingDao implementation whose overrides are all thin wrappers around Room primitives; it holds
 * no state beyond the final fields set in the constructor, so one instance can serve repeated
 * calls as long as the database it wraps stays open.
 */
public final class OrderDaoImpl extends ReadingDao {
  /**
   * The one database every adapter, shared statement and query in this class is built on or run
   * against; every transaction here begins and ends on it, so writes from different methods share
   * its transaction bookkeeping.
   */
  public final RoomDatabase __db;

  /**
   * Writes Order objects into MY_ORDERS; its bind step pairs 22 getters with 22 placeholders in
   * the same order as the column list, so a new column needs matching edits to the query text and
   * to every bind index after it.
   */
  public final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  /**
   * Writes ChartConfig objects into LAB_TEST_ORDERS with 15 placeholders; the getters do not share
   * the column names, for example getMinimum feeds PARENT_ORDER_ID and getMaximum feeds
   * SUB_ORDER_ID, and getLabTestOrdersByParentId reads the same pairs back in reverse.
   */
  public final EntityInsertionAdapter<ChartConfig> __insertionAdapterOfChartConfig;

  /**
   * Writes FileUpload objects into ORDER_RECORD using three placeholders; ORDER_ID and RECORD_ID
   * are bound as text and Id as an integer.
   */
  public final EntityInsertionAdapter<FileUpload> __insertionAdapterOfFileUpload;

  /**
   * Reusable statement for deleteMyOrder; it removes MY_ORDERS rows whose ORDER_REF_ID equals the
   * bound value, and is compiled on first acquire rather than here.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMyOrder;

  /**
   * Reusable statement for deleteLabTestOrder; it matches LAB_TEST_ORDERS on SUB_ORDER_REF_ID, the
   * column the ChartConfig adapter fills from getLabel.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteLabTestOrder;

  /**
   * Reusable statement for deleteOrderRecord; it matches ORDER_RECORD on RECORD_ID, the column
   * filled from FileUpload.getRecordId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOrderRecord;

  /**
   * Only wires objects together: no SQL is compiled or run here, because each adapter and shared
   * statement asks for its query text through createQuery when it first needs a compiled
   * statement.
   */
  public OrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that supplies the insert text and the per-object binding; Room's insert
    // calls createQuery to compile once, then bind for each object it writes.
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing one on a unique or
        // primary-key constraint deletes that old row and inserts this one in its place, so
        // insertMyOrder with a repeated key overwrites instead of failing.
        return "INSERT OR REPLACE INTO `MY_ORDERS` (`ORDER_ID`,`ORDER_REF_ID`,`IS_SELF`,`PATIENT_NAME`,`DOB`,`EMAIL_ID`,`GENDER`,`DATE_OF_SAMPLE_COLLECTION`,`STATUS`,`COMMUNICATION_ADDRESS`,`ORDER_PLACED_DATE`,`ORDER_TYPE`,`PAYMENT_MODE`,`PAYMENT_REF_ID`,`PARTNER_NAME`,`PARTNER_ID`,`PARTNER_LOGO_URL`,`CITY_NAME`,`FULL_ORDER_COST`,`SERVICE_TYPE`,`COLOR_CODE`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list above; every field is a nullable
      // wrapper, so each one checks null first and binds SQL NULL, since unboxing a null into
      // bindLong or bindDouble would throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // ORDER_ID comes from an Integer widened into bindLong; the read methods bring it back
        // through getInt, so values written here round-trip unchanged.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOrderId());
        }
        if (value.getOrderRefId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderRefId());
        }
        // IS_SELF is three-state: null binds NULL, true binds 1 and false binds 0; the read side
        // treats any non-zero value as true, so a stored 1 comes back as TRUE and NULL comes back
        // as null rather than false.
        final Integer _tmp;
        if (value.getIsSelf() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsSelf() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getPatientName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPatientName());
        }
        if (value.getDob() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDob());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailId());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        // DATE_OF_SAMPLE_COLLECTION is bound as a long and read back with getLong into a Long, so
        // the full 64-bit value is kept.
        if (value.getDateOfSampleCollection() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDateOfSampleCollection());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getCommunicationAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommunicationAddress());
        }
        // ORDER_PLACED_DATE is also a long; getOrdersByType sorts on this column, so orders saved
        // with a null here end up at the bottom of that list.
        if (value.getOrderPlacedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOrderPlacedDate());
        }
        if (value.getOrderType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderType());
        }
        if (value.getPaymentMode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPaymentMode());
        }
        if (value.getPaymentRefId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPaymentRefId());
        }
        if (value.getPartnerName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPartnerName());
        }
        if (value.getPartnerId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getPartnerId());
        }
        if (value.getPartnerLogoUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPartnerLogoUrl());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCityName());
        }
        // FULL_ORDER_COST is bound as a double and read back with getDouble, so a value such as
        // 1499.5 comes back as the same double.
        if (value.getFullOrderCost() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getFullOrderCost());
        }
        // SERVICE_TYPE is bound from an Integer; the lookups that take a serviceType argument
        // compare against this column, and an order saved with null here never matches any of
        // them.
        if (value.getServiceType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getServiceType());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getColorCode());
        }
        // Id is the 22nd and last placeholder and the only field bound from a Long among the order
        // fields that the read path restores with getLong besides the two dates.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
    // Adapter for LAB_TEST_ORDERS rows; its column-to-getter pairing is the contract the read path
    // in getLabTestOrdersByParentId relies on.
    this.__insertionAdapterOfChartConfig = new EntityInsertionAdapter<ChartConfig>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict behaviour as the MY_ORDERS insert: a conflicting row is removed
        // and the new one written, so insertLabTestOrder acts as an upsert.
        return "INSERT OR REPLACE INTO `LAB_TEST_ORDERS` (`PARENT_ORDER_ID`,`SUB_ORDER_ID`,`SUB_ORDER_REF_ID`,`ORDER_STATUS_ID`,`ORDER_STATUS`,`PACKAGE_ID`,`PACKAGE_TITLE`,`PRICE`,`PAYMENT_STATUS`,`LAB_ADDRESS`,`CITY_NAME`,`CITY_ID`,`CENTER_ID`,`LOCALITY_ID`,`Id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChartConfig value) {
        // getMinimum fills PARENT_ORDER_ID, the column getLabTestOrdersByParentId filters on; a
        // ChartConfig saved with a null minimum stores NULL, and NULL never equals a bound value,
        // so that row is never returned by that query.
        if (value.getMinimum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMinimum());
        }
        // getMaximum fills SUB_ORDER_ID as an integer.
        if (value.getMaximum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMaximum());
        }
        // getLabel fills SUB_ORDER_REF_ID, which is the key deleteLabTestOrder matches; a null
        // label makes the row unreachable by that delete.
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        // getStep fills ORDER_STATUS_ID and getName, next, fills ORDER_STATUS.
        if (value.getStep() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStep());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // getPrecision fills PACKAGE_ID and getCode fills PACKAGE_TITLE, the column
        // getLabTestOrdersByParentId sorts by.
        if (value.getPrecision() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPrecision());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        // getRatio fills PRICE through bindDouble, the only floating-point column in this table.
        if (value.getRatio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getRatio());
        }
        // getUnitLabel fills PAYMENT_STATUS, getHint fills LAB_ADDRESS and getTag fills CITY_NAME,
        // all as text.
        if (value.getUnitLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnitLabel());
        }
        if (value.getHint() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHint());
        }
        if (value.getTag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTag());
        }
        // getIndex, getTotal and getCount fill CITY_ID, CENTER_ID and LOCALITY_ID in that order,
        // each bound as an integer.
        if (value.getIndex() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getIndex());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotal());
        }
        if (value.getCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCount());
        }
        // Id is placeholder 15, the last one, matching the final column in the insert list.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    // Adapter for ORDER_RECORD rows, used only through insertOrderRecords with a list.
    this.__insertionAdapterOfFileUpload = new EntityInsertionAdapter<FileUpload>(__db) {
      @Override
      public String createQuery() {
        // Replace-on-conflict again, so re-inserting the same record list overwrites the rows
        // whose keys collide instead of aborting the whole list.
        return "INSERT OR REPLACE INTO `ORDER_RECORD` (`ORDER_ID`,`RECORD_ID`,`Id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileUpload value) {
        // ORDER_ID is taken from a String here and bound as text.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        // RECORD_ID is the value deleteOrderRecord later matches on.
        if (value.getRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecordId());
        }
        // Id binds as a long, or NULL when the object has none.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
      }
    };
    // Shared statements are compiled once and reused while free; a second caller that acquires
    // while the compiled one is in use gets a separate freshly compiled statement.
    this.__preparedStmtOfDeleteMyOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No LIMIT, so every MY_ORDERS row carrying the given reference is removed, not just the
        // first.
        final String _query = "DELETE FROM MY_ORDERS WHERE ORDER_REF_ID = ?";
        return _query;
      }
    };
    // Shared delete for lab test rows, used only by deleteLabTestOrder.
    this.__preparedStmtOfDeleteLabTestOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every LAB_TEST_ORDERS row with the matching SUB_ORDER_REF_ID.
        final String _query = "DELETE FROM LAB_TEST_ORDERS WHERE SUB_ORDER_REF_ID = ?";
        return _query;
      }
    };
    // Shared delete for record rows, used only by deleteOrderRecord.
    this.__preparedStmtOfDeleteOrderRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every ORDER_RECORD row with the matching RECORD_ID, whatever its ORDER_ID.
        final String _query = "DELETE FROM ORDER_RECORD WHERE RECORD_ID = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one order inside its own transaction; called from within another transaction, it nests
   * into that one instead of committing on its own.
   */
  @Override
  public void insertMyOrder(final Order order) {
    // Room throws here if this thread is inside a transaction started through its coroutine API,
    // where this blocking path may not be used.
    __db.assertNotSuspendingTransaction();
    // The transaction must begin before the insert so that the write and the success mark commit
    // together.
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled insert, calls bind with this order, executes it and
      // releases the statement.
      __insertionAdapterOfOrder.insert(order);
      // Reached only if insert returned normally; an exception skips it, so endTransaction then
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally keeps begin and end balanced even when insert throws; an unbalanced
      // begin would leave the connection stuck inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Writes one ChartConfig row into LAB_TEST_ORDERS with the same begin, mark-success, end pattern
   * as insertMyOrder.
   */
  @Override
  public void insertLabTestOrder(final ChartConfig labTestOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binding follows the getter-to-column pairs set up in the constructor's ChartConfig
      // adapter.
      __insertionAdapterOfChartConfig.insert(labTestOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list as one unit: if any element fails, the transaction ends without success
   * and none of the rows stay written; an empty list commits with nothing inserted.
   */
  @Override
  public void insertOrderRecords(final List<FileUpload> orderRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload of insert reuses one compiled statement, rebinding it for each element
      // in list order, so a later element with the same key replaces an earlier one.
      __insertionAdapterOfFileUpload.insert(orderRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class logic in one transaction; any DAO writes that logic makes through this
   * object run in transactions nested inside this one, and on Android a nested transaction that
   * ends without success makes the outer one roll back as well.
   */
  @Override
  public void saveOrderData(final OrderData orderData) {
    __db.beginTransaction();
    try {
      // Goes through the static helper, which calls the private method that invokes super, so the
      // base implementation runs instead of this override calling itself.
      callSuperSaveOrderData(this, orderData);
      // Marked only if the base logic returned normally; an exception from it leaves the whole
      // batch rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes orders by reference; a null argument binds NULL, and because NULL = NULL is not true
   * in SQL, that call deletes nothing.
   */
  @Override
  public void deleteMyOrder(final String orderRefId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if it is already held, and must be
    // paired with release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyOrder.acquire();
    int _argIndex = 1;
    if (orderRefId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Binding happens before the transaction opens; it only sets the parameter on the statement
      // and touches no rows.
      _stmt.bindString(_argIndex, orderRefId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is discarded here, so callers cannot tell
      // whether any order matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement is freed
      // even if the delete throws; without this the shared instance would stay marked as in use
      // and later calls would compile new statements each time.
      __preparedStmtOfDeleteMyOrder.release(_stmt);
    }
  }

  /**
   * Although the parameter is called orderRefId, it is matched against SUB_ORDER_REF_ID, the
   * column filled from ChartConfig.getLabel; null deletes nothing for the same NULL-comparison
   * reason as deleteMyOrder.
   */
  @Override
  public void deleteLabTestOrder(final String orderRefId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire-bind-execute-release cycle as deleteMyOrder, on the LAB_TEST_ORDERS statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabTestOrder.acquire();
    int _argIndex = 1;
    if (orderRefId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderRefId);
    }
    __db.beginTransaction();
    try {
      // Every lab test row with the matching sub-order reference is removed in this single
      // statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release stays in finally for the same reason as in deleteMyOrder: a leaked shared
      // statement forces new compilations on later calls.
      __preparedStmtOfDeleteLabTestOrder.release(_stmt);
    }
  }

  /**
   * Removes record rows by RECORD_ID; rows sharing an ORDER_ID but with other record ids stay
   * untouched.
   */
  @Override
  public void deleteOrderRecord(final String recordId) {
    __db.assertNotSuspendingTransaction();
    // Acquires the ORDER_RECORD delete statement built in the constructor.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderRecord.acquire();
    int _argIndex = 1;
    if (recordId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recordId);
    }
    __db.beginTransaction();
    try {
      // One execution removes all rows whose RECORD_ID matches, which can be more than one if
      // duplicates were stored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared holder only after the transaction has ended.
      __preparedStmtOfDeleteOrderRecord.release(_stmt);
    }
  }

  /**
   * Lists every order whose SERVICE_TYPE equals the argument, with no ORDER BY, so the order of
   * the list is whatever SQLite returns.
   */
  @Override
  public List<Order> getOrdersByServiceType(final int serviceType) {
    final String _sql = "SELECT * FROM MY_ORDERS WHERE SERVICE_TYPE = ?";
    // Borrows a pooled query object with room for one argument; it goes back to the pool through
    // release in finally, and using it after that would read another caller's bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is a primitive int, so there is no null branch; rows with NULL SERVICE_TYPE can
    // never match.
    _statement.bindLong(_argIndex, serviceType);
    // The check comes after binding but before any database access, so a misuse fails before a
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly with no copying of the cursor and no cancellation signal, so the
    // cursor is read here and must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; SELECT * makes the table's
      // column order irrelevant, but a column missing from the table makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_REF_ID");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELF");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL_ID");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfDateOfSampleCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OF_SAMPLE_COLLECTION");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCommunicationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNICATION_ADDRESS");
      final int _cursorIndexOfOrderPlacedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_PLACED_DATE");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_TYPE");
      final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_MODE");
      final int _cursorIndexOfPaymentRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_REF_ID");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
      final int _cursorIndexOfPartnerLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_LOGO_URL");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfFullOrderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "FULL_ORDER_COST");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVICE_TYPE");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_CODE");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // getCount sizes the list up front; with no matching rows the method returns an empty list,
      // never null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      // Every row becomes a new Order; each column is tested with isNull first because getInt,
      // getLong and getDouble return primitives and cannot express a missing value.
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
        final String _tmpOrderRefId;
        if (_cursor.isNull(_cursorIndexOfOrderRefId)) {
          _tmpOrderRefId = null;
        } else {
          _tmpOrderRefId = _cursor.getString(_cursorIndexOfOrderRefId);
        }
        _item.setOrderRefId(_tmpOrderRefId);
        // IS_SELF goes through an Integer before becoming a Boolean: NULL gives null, 0 gives
        // false and any other value, for example 1, gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelf)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
        }
        final Boolean _tmpIsSelf;
        if (_tmp == null) {
          _tmpIsSelf = null;
        } else {
          _tmpIsSelf = _tmp != 0;
        }
        _item.setIsSelf(_tmpIsSelf);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        _item.setPatientName(_tmpPatientName);
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        _item.setDob(_tmpDob);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _item.setEmailId(_tmpEmailId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        // The two date columns are read with getLong into Long so values beyond the int range are
        // kept.
        final Long _tmpDateOfSampleCollection;
        if (_cursor.isNull(_cursorIndexOfDateOfSampleCollection)) {
          _tmpDateOfSampleCollection = null;
        } else {
          _tmpDateOfSampleCollection = _cursor.getLong(_cursorIndexOfDateOfSampleCollection);
        }
        _item.setDateOfSampleCollection(_tmpDateOfSampleCollection);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCommunicationAddress;
        if (_cursor.isNull(_cursorIndexOfCommunicationAddress)) {
          _tmpCommunicationAddress = null;
        } else {
          _tmpCommunicationAddress = _cursor.getString(_cursorIndexOfCommunicationAddress);
        }
        _item.setCommunicationAddress(_tmpCommunicationAddress);
        final Long _tmpOrderPlacedDate;
        if (_cursor.isNull(_cursorIndexOfOrderPlacedDate)) {
          _tmpOrderPlacedDate = null;
        } else {
          _tmpOrderPlacedDate = _cursor.getLong(_cursorIndexOfOrderPlacedDate);
        }
        _item.setOrderPlacedDate(_tmpOrderPlacedDate);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final String _tmpPaymentMode;
        if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
        }
        _item.setPaymentMode(_tmpPaymentMode);
        final String _tmpPaymentRefId;
        if (_cursor.isNull(_cursorIndexOfPaymentRefId)) {
          _tmpPaymentRefId = null;
        } else {
          _tmpPaymentRefId = _cursor.getString(_cursorIndexOfPaymentRefId);
        }
        _item.setPaymentRefId(_tmpPaymentRefId);
        final String _tmpPartnerName;
        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
          _tmpPartnerName = null;
        } else {
          _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        }
        _item.setPartnerName(_tmpPartnerName);
        final Integer _tmpPartnerId;
        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
          _tmpPartnerId = null;
        } else {
          _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        }
        _item.setPartnerId(_tmpPartnerId);
        final String _tmpPartnerLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerLogoUrl)) {
          _tmpPartnerLogoUrl = null;
        } else {
          _tmpPartnerLogoUrl = _cursor.getString(_cursorIndexOfPartnerLogoUrl);
        }
        _item.setPartnerLogoUrl(_tmpPartnerLogoUrl);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        // FULL_ORDER_COST is read as a double into a Double, matching the bindDouble used when the
        // order was stored.
        final Double _tmpFullOrderCost;
        if (_cursor.isNull(_cursorIndexOfFullOrderCost)) {
          _tmpFullOrderCost = null;
        } else {
          _tmpFullOrderCost = _cursor.getDouble(_cursorIndexOfFullOrderCost);
        }
        _item.setFullOrderCost(_tmpFullOrderCost);
        final Integer _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        }
        _item.setServiceType(_tmpServiceType);
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _item.setColorCode(_tmpColorCode);
        // Id is read with getLong into a Long, the same width it was bound with.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // The cursor has been fully consumed by now, and every Order in the list is independent of
      // it.
      return _result;
    } finally {
      // Closing the cursor before releasing the query, both in finally, frees the database
      // resources even if a setter or column lookup throws midway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists orders of one ORDER_TYPE with the largest ORDER_PLACED_DATE first; SQLite treats NULL as
   * smaller than any value, so with dates 300, 100 and NULL the list comes back as 300, 100, then
   * the NULL row.
   */
  @Override
  public List<Order> getOrdersByType(final String orderType) {
    final String _sql = "SELECT * FROM MY_ORDERS WHERE ORDER_TYPE = ? ORDER BY ORDER_PLACED_DATE DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, which matches no row, so the result is then an empty list.
    if (orderType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderType);
    }
    // Checked after binding and before the query, as in getOrdersByServiceType.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based lookup as the other order reads; these indexes are only valid for this
      // cursor and are recomputed on every call.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_REF_ID");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELF");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL_ID");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfDateOfSampleCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OF_SAMPLE_COLLECTION");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCommunicationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNICATION_ADDRESS");
      final int _cursorIndexOfOrderPlacedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_PLACED_DATE");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_TYPE");
      final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_MODE");
      final int _cursorIndexOfPaymentRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_REF_ID");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
      final int _cursorIndexOfPartnerLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_LOGO_URL");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfFullOrderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "FULL_ORDER_COST");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVICE_TYPE");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_CODE");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // Empty list when nothing matches; the sort is already done by SQLite, so the list keeps
      // cursor order.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      // Row-to-Order copying follows the same null-first pattern as getOrdersByServiceType, field
      // for field.
      while(_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
        final String _tmpOrderRefId;
        if (_cursor.isNull(_cursorIndexOfOrderRefId)) {
          _tmpOrderRefId = null;
        } else {
          _tmpOrderRefId = _cursor.getString(_cursorIndexOfOrderRefId);
        }
        _item.setOrderRefId(_tmpOrderRefId);
        // Zero means false and any non-zero value true; NULL stays null so callers can tell an
        // unset flag from false.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelf)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
        }
        final Boolean _tmpIsSelf;
        if (_tmp == null) {
          _tmpIsSelf = null;
        } else {
          _tmpIsSelf = _tmp != 0;
        }
        _item.setIsSelf(_tmpIsSelf);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        _item.setPatientName(_tmpPatientName);
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        _item.setDob(_tmpDob);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _item.setEmailId(_tmpEmailId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _item.setGender(_tmpGender);
        final Long _tmpDateOfSampleCollection;
        if (_cursor.isNull(_cursorIndexOfDateOfSampleCollection)) {
          _tmpDateOfSampleCollection = null;
        } else {
          _tmpDateOfSampleCollection = _cursor.getLong(_cursorIndexOfDateOfSampleCollection);
        }
        _item.setDateOfSampleCollection(_tmpDateOfSampleCollection);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCommunicationAddress;
        if (_cursor.isNull(_cursorIndexOfCommunicationAddress)) {
          _tmpCommunicationAddress = null;
        } else {
          _tmpCommunicationAddress = _cursor.getString(_cursorIndexOfCommunicationAddress);
        }
        _item.setCommunicationAddress(_tmpCommunicationAddress);
        // The column used for sorting is also copied into the Order, so callers can see the value
        // each position was ordered by.
        final Long _tmpOrderPlacedDate;
        if (_cursor.isNull(_cursorIndexOfOrderPlacedDate)) {
          _tmpOrderPlacedDate = null;
        } else {
          _tmpOrderPlacedDate = _cursor.getLong(_cursorIndexOfOrderPlacedDate);
        }
        _item.setOrderPlacedDate(_tmpOrderPlacedDate);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final String _tmpPaymentMode;
        if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
        }
        _item.setPaymentMode(_tmpPaymentMode);
        final String _tmpPaymentRefId;
        if (_cursor.isNull(_cursorIndexOfPaymentRefId)) {
          _tmpPaymentRefId = null;
        } else {
          _tmpPaymentRefId = _cursor.getString(_cursorIndexOfPaymentRefId);
        }
        _item.setPaymentRefId(_tmpPaymentRefId);
        final String _tmpPartnerName;
        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
          _tmpPartnerName = null;
        } else {
          _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        }
        _item.setPartnerName(_tmpPartnerName);
        final Integer _tmpPartnerId;
        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
          _tmpPartnerId = null;
        } else {
          _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        }
        _item.setPartnerId(_tmpPartnerId);
        final String _tmpPartnerLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerLogoUrl)) {
          _tmpPartnerLogoUrl = null;
        } else {
          _tmpPartnerLogoUrl = _cursor.getString(_cursorIndexOfPartnerLogoUrl);
        }
        _item.setPartnerLogoUrl(_tmpPartnerLogoUrl);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setCityName(_tmpCityName);
        final Double _tmpFullOrderCost;
        if (_cursor.isNull(_cursorIndexOfFullOrderCost)) {
          _tmpFullOrderCost = null;
        } else {
          _tmpFullOrderCost = _cursor.getDouble(_cursorIndexOfFullOrderCost);
        }
        _item.setFullOrderCost(_tmpFullOrderCost);
        final Integer _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        }
        _item.setServiceType(_tmpServiceType);
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _item.setColorCode(_tmpColorCode);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Returned in descending ORDER_PLACED_DATE order as produced by the query.
      return _result;
    } finally {
      // Both cleanup calls run in finally, so a failure during mapping still closes the cursor and
      // returns the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one order for the reference, or null when none exists; with no ORDER BY, if
   * several rows share the reference which one comes back is not defined.
   */
  @Override
  public Order getOrderByRefId(final String orderRefId) {
    final String _sql = "SELECT * FROM MY_ORDERS WHERE ORDER_REF_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null reference binds NULL, which no row can equal, so the method then returns null.
    if (orderRefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderRefId);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the cursor on the pooled query; LIMIT 1 keeps the result to a single row at most.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved even when no row matches, so a missing column throws regardless of
      // the data.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_REF_ID");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELF");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL_ID");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfDateOfSampleCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OF_SAMPLE_COLLECTION");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCommunicationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNICATION_ADDRESS");
      final int _cursorIndexOfOrderPlacedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_PLACED_DATE");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_TYPE");
      final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_MODE");
      final int _cursorIndexOfPaymentRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_REF_ID");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
      final int _cursorIndexOfPartnerLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_LOGO_URL");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfFullOrderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "FULL_ORDER_COST");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVICE_TYPE");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_CODE");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // Declared final and assigned in exactly one branch, so every path sets it before it is
      // returned.
      final Order _result;
      // moveToFirst is false for an empty result, which leads to the null return below; callers
      // must handle null.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpOrderRefId;
        if (_cursor.isNull(_cursorIndexOfOrderRefId)) {
          _tmpOrderRefId = null;
        } else {
          _tmpOrderRefId = _cursor.getString(_cursorIndexOfOrderRefId);
        }
        _result.setOrderRefId(_tmpOrderRefId);
        // Same IS_SELF conversion as the list reads: NULL becomes null, 0 false, anything else
        // true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelf)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
        }
        final Boolean _tmpIsSelf;
        if (_tmp == null) {
          _tmpIsSelf = null;
        } else {
          _tmpIsSelf = _tmp != 0;
        }
        _result.setIsSelf(_tmpIsSelf);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        _result.setPatientName(_tmpPatientName);
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        _result.setDob(_tmpDob);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final Long _tmpDateOfSampleCollection;
        if (_cursor.isNull(_cursorIndexOfDateOfSampleCollection)) {
          _tmpDateOfSampleCollection = null;
        } else {
          _tmpDateOfSampleCollection = _cursor.getLong(_cursorIndexOfDateOfSampleCollection);
        }
        _result.setDateOfSampleCollection(_tmpDateOfSampleCollection);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCommunicationAddress;
        if (_cursor.isNull(_cursorIndexOfCommunicationAddress)) {
          _tmpCommunicationAddress = null;
        } else {
          _tmpCommunicationAddress = _cursor.getString(_cursorIndexOfCommunicationAddress);
        }
        _result.setCommunicationAddress(_tmpCommunicationAddress);
        final Long _tmpOrderPlacedDate;
        if (_cursor.isNull(_cursorIndexOfOrderPlacedDate)) {
          _tmpOrderPlacedDate = null;
        } else {
          _tmpOrderPlacedDate = _cursor.getLong(_cursorIndexOfOrderPlacedDate);
        }
        _result.setOrderPlacedDate(_tmpOrderPlacedDate);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        final String _tmpPaymentMode;
        if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
        }
        _result.setPaymentMode(_tmpPaymentMode);
        final String _tmpPaymentRefId;
        if (_cursor.isNull(_cursorIndexOfPaymentRefId)) {
          _tmpPaymentRefId = null;
        } else {
          _tmpPaymentRefId = _cursor.getString(_cursorIndexOfPaymentRefId);
        }
        _result.setPaymentRefId(_tmpPaymentRefId);
        final String _tmpPartnerName;
        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
          _tmpPartnerName = null;
        } else {
          _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        }
        _result.setPartnerName(_tmpPartnerName);
        final Integer _tmpPartnerId;
        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
          _tmpPartnerId = null;
        } else {
          _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        }
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpPartnerLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerLogoUrl)) {
          _tmpPartnerLogoUrl = null;
        } else {
          _tmpPartnerLogoUrl = _cursor.getString(_cursorIndexOfPartnerLogoUrl);
        }
        _result.setPartnerLogoUrl(_tmpPartnerLogoUrl);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _result.setCityName(_tmpCityName);
        final Double _tmpFullOrderCost;
        if (_cursor.isNull(_cursorIndexOfFullOrderCost)) {
          _tmpFullOrderCost = null;
        } else {
          _tmpFullOrderCost = _cursor.getDouble(_cursorIndexOfFullOrderCost);
        }
        _result.setFullOrderCost(_tmpFullOrderCost);
        final Integer _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        }
        _result.setServiceType(_tmpServiceType);
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _result.setColorCode(_tmpColorCode);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
      } else {
        // No matching row yields null rather than an empty Order.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether the result was built, null, or interrupted by an exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one order by numeric ORDER_ID; the int argument cannot be null, so every call issues
   * a real comparison.
   */
  @Override
  public Order getOrderById(final int orderId) {
    final String _sql = "SELECT * FROM MY_ORDERS WHERE ORDER_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long, matching how the insert bound ORDER_ID from an Integer.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    // LIMIT 1 means at most one row is read even if ORDER_ID is not unique in the table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup is by name and fails fast if the table lacks any of the 22 expected columns.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_REF_ID");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELF");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL_ID");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfDateOfSampleCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OF_SAMPLE_COLLECTION");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCommunicationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNICATION_ADDRESS");
      final int _cursorIndexOfOrderPlacedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_PLACED_DATE");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_TYPE");
      final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_MODE");
      final int _cursorIndexOfPaymentRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_REF_ID");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
      final int _cursorIndexOfPartnerLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_LOGO_URL");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfFullOrderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "FULL_ORDER_COST");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVICE_TYPE");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_CODE");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final Order _result;
      // Null when no order has this id, otherwise a fully populated Order built from the first
      // row.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          // ORDER_ID is read back with getInt into an Integer, the same type the Order setter
          // takes.
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpOrderRefId;
        if (_cursor.isNull(_cursorIndexOfOrderRefId)) {
          _tmpOrderRefId = null;
        } else {
          _tmpOrderRefId = _cursor.getString(_cursorIndexOfOrderRefId);
        }
        _result.setOrderRefId(_tmpOrderRefId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelf)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
        }
        final Boolean _tmpIsSelf;
        if (_tmp == null) {
          _tmpIsSelf = null;
        } else {
          _tmpIsSelf = _tmp != 0;
        }
        _result.setIsSelf(_tmpIsSelf);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        _result.setPatientName(_tmpPatientName);
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        _result.setDob(_tmpDob);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final Long _tmpDateOfSampleCollection;
        if (_cursor.isNull(_cursorIndexOfDateOfSampleCollection)) {
          _tmpDateOfSampleCollection = null;
        } else {
          _tmpDateOfSampleCollection = _cursor.getLong(_cursorIndexOfDateOfSampleCollection);
        }
        _result.setDateOfSampleCollection(_tmpDateOfSampleCollection);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCommunicationAddress;
        if (_cursor.isNull(_cursorIndexOfCommunicationAddress)) {
          _tmpCommunicationAddress = null;
        } else {
          _tmpCommunicationAddress = _cursor.getString(_cursorIndexOfCommunicationAddress);
        }
        _result.setCommunicationAddress(_tmpCommunicationAddress);
        final Long _tmpOrderPlacedDate;
        if (_cursor.isNull(_cursorIndexOfOrderPlacedDate)) {
          _tmpOrderPlacedDate = null;
        } else {
          _tmpOrderPlacedDate = _cursor.getLong(_cursorIndexOfOrderPlacedDate);
        }
        _result.setOrderPlacedDate(_tmpOrderPlacedDate);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        final String _tmpPaymentMode;
        if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
        }
        _result.setPaymentMode(_tmpPaymentMode);
        final String _tmpPaymentRefId;
        if (_cursor.isNull(_cursorIndexOfPaymentRefId)) {
          _tmpPaymentRefId = null;
        } else {
          _tmpPaymentRefId = _cursor.getString(_cursorIndexOfPaymentRefId);
        }
        _result.setPaymentRefId(_tmpPaymentRefId);
        final String _tmpPartnerName;
        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
          _tmpPartnerName = null;
        } else {
          _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        }
        _result.setPartnerName(_tmpPartnerName);
        final Integer _tmpPartnerId;
        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
          _tmpPartnerId = null;
        } else {
          _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        }
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpPartnerLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerLogoUrl)) {
          _tmpPartnerLogoUrl = null;
        } else {
          _tmpPartnerLogoUrl = _cursor.getString(_cursorIndexOfPartnerLogoUrl);
        }
        _result.setPartnerLogoUrl(_tmpPartnerLogoUrl);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _result.setCityName(_tmpCityName);
        final Double _tmpFullOrderCost;
        if (_cursor.isNull(_cursorIndexOfFullOrderCost)) {
          _tmpFullOrderCost = null;
        } else {
          _tmpFullOrderCost = _cursor.getDouble(_cursorIndexOfFullOrderCost);
        }
        _result.setFullOrderCost(_tmpFullOrderCost);
        final Integer _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        }
        _result.setServiceType(_tmpServiceType);
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _result.setColorCode(_tmpColorCode);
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
      // A null return here means no row matched the given ORDER_ID.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one order matching both the reference and the service type; either condition failing, or
   * a null reference, gives null.
   */
  @Override
  public Order getOrderByRefIdAndServiceType(final String orderRefId, final int serviceType) {
    final String _sql = "SELECT * FROM MY_ORDERS WHERE ORDER_REF_ID = ? AND SERVICE_TYPE = ? LIMIT 1";
    // The pooled query gets two argument slots because the statement has two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderRefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderRefId);
    }
    // The index is reset to 2 for the service type, so the reference always fills the first
    // placeholder and the type the second, matching their order in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, serviceType);
    __db.assertNotSuspendingTransaction();
    // Executes with both bindings in place; a row must satisfy both equalities to be returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_REF_ID");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELF");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL_ID");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfDateOfSampleCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OF_SAMPLE_COLLECTION");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCommunicationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNICATION_ADDRESS");
      final int _cursorIndexOfOrderPlacedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_PLACED_DATE");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_TYPE");
      final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_MODE");
      final int _cursorIndexOfPaymentRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_REF_ID");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
      final int _cursorIndexOfPartnerLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_LOGO_URL");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfFullOrderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "FULL_ORDER_COST");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVICE_TYPE");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_CODE");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final Order _result;
      // When no row satisfies both conditions the else branch yields null.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpOrderRefId;
        if (_cursor.isNull(_cursorIndexOfOrderRefId)) {
          _tmpOrderRefId = null;
        } else {
          _tmpOrderRefId = _cursor.getString(_cursorIndexOfOrderRefId);
        }
        _result.setOrderRefId(_tmpOrderRefId);
        // IS_SELF handling is identical to the other reads: NULL to null, 0 to false, non-zero to
        // true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelf)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
        }
        final Boolean _tmpIsSelf;
        if (_tmp == null) {
          _tmpIsSelf = null;
        } else {
          _tmpIsSelf = _tmp != 0;
        }
        _result.setIsSelf(_tmpIsSelf);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        _result.setPatientName(_tmpPatientName);
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        _result.setDob(_tmpDob);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final Long _tmpDateOfSampleCollection;
        if (_cursor.isNull(_cursorIndexOfDateOfSampleCollection)) {
          _tmpDateOfSampleCollection = null;
        } else {
          _tmpDateOfSampleCollection = _cursor.getLong(_cursorIndexOfDateOfSampleCollection);
        }
        _result.setDateOfSampleCollection(_tmpDateOfSampleCollection);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCommunicationAddress;
        if (_cursor.isNull(_cursorIndexOfCommunicationAddress)) {
          _tmpCommunicationAddress = null;
        } else {
          _tmpCommunicationAddress = _cursor.getString(_cursorIndexOfCommunicationAddress);
        }
        _result.setCommunicationAddress(_tmpCommunicationAddress);
        final Long _tmpOrderPlacedDate;
        if (_cursor.isNull(_cursorIndexOfOrderPlacedDate)) {
          _tmpOrderPlacedDate = null;
        } else {
          _tmpOrderPlacedDate = _cursor.getLong(_cursorIndexOfOrderPlacedDate);
        }
        _result.setOrderPlacedDate(_tmpOrderPlacedDate);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        final String _tmpPaymentMode;
        if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
        }
        _result.setPaymentMode(_tmpPaymentMode);
        final String _tmpPaymentRefId;
        if (_cursor.isNull(_cursorIndexOfPaymentRefId)) {
          _tmpPaymentRefId = null;
        } else {
          _tmpPaymentRefId = _cursor.getString(_cursorIndexOfPaymentRefId);
        }
        _result.setPaymentRefId(_tmpPaymentRefId);
        final String _tmpPartnerName;
        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
          _tmpPartnerName = null;
        } else {
          _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        }
        _result.setPartnerName(_tmpPartnerName);
        final Integer _tmpPartnerId;
        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
          _tmpPartnerId = null;
        } else {
          _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        }
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpPartnerLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerLogoUrl)) {
          _tmpPartnerLogoUrl = null;
        } else {
          _tmpPartnerLogoUrl = _cursor.getString(_cursorIndexOfPartnerLogoUrl);
        }
        _result.setPartnerLogoUrl(_tmpPartnerLogoUrl);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _result.setCityName(_tmpCityName);
        final Double _tmpFullOrderCost;
        if (_cursor.isNull(_cursorIndexOfFullOrderCost)) {
          _tmpFullOrderCost = null;
        } else {
          _tmpFullOrderCost = _cursor.getDouble(_cursorIndexOfFullOrderCost);
        }
        _result.setFullOrderCost(_tmpFullOrderCost);
        final Integer _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        }
        _result.setServiceType(_tmpServiceType);
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _result.setColorCode(_tmpColorCode);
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
      // Returned value is either one fully mapped Order or null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Numeric variant of the combined lookup: both arguments are primitives, so both are bound with
   * bindLong and neither can be NULL.
   */
  @Override
  public Order getOrderByIdAndServiceType(final int orderId, final int serviceType) {
    final String _sql = "SELECT * FROM MY_ORDERS WHERE ORDER_ID = ? AND SERVICE_TYPE = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // ORDER_ID fills placeholder 1.
    _statement.bindLong(_argIndex, orderId);
    _argIndex = 2;
    // SERVICE_TYPE fills placeholder 2; swapping these two assignments would compare each column
    // against the other's value.
    _statement.bindLong(_argIndex, serviceType);
    __db.assertNotSuspendingTransaction();
    // At most one row comes back because of LIMIT 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
      final int _cursorIndexOfOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_REF_ID");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SELF");
      final int _cursorIndexOfPatientName = CursorUtil.getColumnIndexOrThrow(_cursor, "PATIENT_NAME");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "DOB");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL_ID");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfDateOfSampleCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_OF_SAMPLE_COLLECTION");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfCommunicationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMUNICATION_ADDRESS");
      final int _cursorIndexOfOrderPlacedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_PLACED_DATE");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_TYPE");
      final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_MODE");
      final int _cursorIndexOfPaymentRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_REF_ID");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_NAME");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_ID");
      final int _cursorIndexOfPartnerLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "PARTNER_LOGO_URL");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfFullOrderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "FULL_ORDER_COST");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "SERVICE_TYPE");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_CODE");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final Order _result;
      // An empty cursor leaves moveToFirst false, so the method then returns null.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        final Integer _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpOrderRefId;
        if (_cursor.isNull(_cursorIndexOfOrderRefId)) {
          _tmpOrderRefId = null;
        } else {
          _tmpOrderRefId = _cursor.getString(_cursorIndexOfOrderRefId);
        }
        _result.setOrderRefId(_tmpOrderRefId);
        // The same IS_SELF three-state conversion as every other Order read.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSelf)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
        }
        final Boolean _tmpIsSelf;
        if (_tmp == null) {
          _tmpIsSelf = null;
        } else {
          _tmpIsSelf = _tmp != 0;
        }
        _result.setIsSelf(_tmpIsSelf);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        _result.setPatientName(_tmpPatientName);
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        _result.setDob(_tmpDob);
        final String _tmpEmailId;
        if (_cursor.isNull(_cursorIndexOfEmailId)) {
          _tmpEmailId = null;
        } else {
          _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        }
        _result.setEmailId(_tmpEmailId);
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        _result.setGender(_tmpGender);
        final Long _tmpDateOfSampleCollection;
        if (_cursor.isNull(_cursorIndexOfDateOfSampleCollection)) {
          _tmpDateOfSampleCollection = null;
        } else {
          _tmpDateOfSampleCollection = _cursor.getLong(_cursorIndexOfDateOfSampleCollection);
        }
        _result.setDateOfSampleCollection(_tmpDateOfSampleCollection);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpCommunicationAddress;
        if (_cursor.isNull(_cursorIndexOfCommunicationAddress)) {
          _tmpCommunicationAddress = null;
        } else {
          _tmpCommunicationAddress = _cursor.getString(_cursorIndexOfCommunicationAddress);
        }
        _result.setCommunicationAddress(_tmpCommunicationAddress);
        final Long _tmpOrderPlacedDate;
        if (_cursor.isNull(_cursorIndexOfOrderPlacedDate)) {
          _tmpOrderPlacedDate = null;
        } else {
          _tmpOrderPlacedDate = _cursor.getLong(_cursorIndexOfOrderPlacedDate);
        }
        _result.setOrderPlacedDate(_tmpOrderPlacedDate);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        final String _tmpPaymentMode;
        if (_cursor.isNull(_cursorIndexOfPaymentMode)) {
          _tmpPaymentMode = null;
        } else {
          _tmpPaymentMode = _cursor.getString(_cursorIndexOfPaymentMode);
        }
        _result.setPaymentMode(_tmpPaymentMode);
        final String _tmpPaymentRefId;
        if (_cursor.isNull(_cursorIndexOfPaymentRefId)) {
          _tmpPaymentRefId = null;
        } else {
          _tmpPaymentRefId = _cursor.getString(_cursorIndexOfPaymentRefId);
        }
        _result.setPaymentRefId(_tmpPaymentRefId);
        final String _tmpPartnerName;
        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
          _tmpPartnerName = null;
        } else {
          _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        }
        _result.setPartnerName(_tmpPartnerName);
        final Integer _tmpPartnerId;
        if (_cursor.isNull(_cursorIndexOfPartnerId)) {
          _tmpPartnerId = null;
        } else {
          _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        }
        _result.setPartnerId(_tmpPartnerId);
        final String _tmpPartnerLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPartnerLogoUrl)) {
          _tmpPartnerLogoUrl = null;
        } else {
          _tmpPartnerLogoUrl = _cursor.getString(_cursorIndexOfPartnerLogoUrl);
        }
        _result.setPartnerLogoUrl(_tmpPartnerLogoUrl);
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        _result.setCityName(_tmpCityName);
        final Double _tmpFullOrderCost;
        if (_cursor.isNull(_cursorIndexOfFullOrderCost)) {
          _tmpFullOrderCost = null;
        } else {
          _tmpFullOrderCost = _cursor.getDouble(_cursorIndexOfFullOrderCost);
        }
        _result.setFullOrderCost(_tmpFullOrderCost);
        final Integer _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getInt(_cursorIndexOfServiceType);
        }
        _result.setServiceType(_tmpServiceType);
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _result.setColorCode(_tmpColorCode);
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
      // Either the first matching Order or null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every LAB_TEST_ORDERS row whose PARENT_ORDER_ID equals the argument, sorted by
   * PACKAGE_TITLE ascending; since SQLite sorts NULL before any value, rows with no title come
   * first.
   */
  @Override
  public List<ChartConfig> getLabTestOrdersByParentId(final int parentOrderId) {
    final String _sql = "SELECT * FROM LAB_TEST_ORDERS WHERE PARENT_ORDER_ID = ? ORDER BY PACKAGE_TITLE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parent id is a primitive int bound with bindLong; rows stored with NULL PARENT_ORDER_ID,
    // that is a null ChartConfig minimum, never match.
    _statement.bindLong(_argIndex, parentOrderId);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor on the pooled query, to be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fifteen column indexes resolved by name, one per column of the table as listed in the
      // ChartConfig insert.
      final int _cursorIndexOfParentOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ORDER_ID");
      final int _cursorIndexOfSubOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_ORDER_ID");
      final int _cursorIndexOfSubOrderRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUB_ORDER_REF_ID");
      final int _cursorIndexOfOrderStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_STATUS_ID");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_STATUS");
      final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_ID");
      final int _cursorIndexOfPackageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "PACKAGE_TITLE");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "PRICE");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYMENT_STATUS");
      final int _cursorIndexOfLabAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "LAB_ADDRESS");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_NAME");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "CITY_ID");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CENTER_ID");
      final int _cursorIndexOfLocalityId = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALITY_ID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // Sized from the cursor; an unknown parent id yields an empty list, not null.
      final List<ChartConfig> _result = new ArrayList<ChartConfig>(_cursor.getCount());
      // Each row is copied into a new ChartConfig using the reverse of the adapter's
      // getter-to-column pairing, so an object written with insertLabTestOrder comes back with the
      // same field values.
      while(_cursor.moveToNext()) {
        final ChartConfig _item;
        _item = new ChartConfig();
        // PARENT_ORDER_ID goes back into minimum and SUB_ORDER_ID into maximum, both as Integer.
        final Integer _tmpMinimum;
        if (_cursor.isNull(_cursorIndexOfParentOrderId)) {
          _tmpMinimum = null;
        } else {
          _tmpMinimum = _cursor.getInt(_cursorIndexOfParentOrderId);
        }
        _item.setMinimum(_tmpMinimum);
        final Integer _tmpMaximum;
        if (_cursor.isNull(_cursorIndexOfSubOrderId)) {
          _tmpMaximum = null;
        } else {
          _tmpMaximum = _cursor.getInt(_cursorIndexOfSubOrderId);
        }
        _item.setMaximum(_tmpMaximum);
        // SUB_ORDER_REF_ID becomes label, ORDER_STATUS_ID becomes step and ORDER_STATUS becomes
        // name.
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfSubOrderRefId)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfSubOrderRefId);
        }
        _item.setLabel(_tmpLabel);
        final Integer _tmpStep;
        if (_cursor.isNull(_cursorIndexOfOrderStatusId)) {
          _tmpStep = null;
        } else {
          _tmpStep = _cursor.getInt(_cursorIndexOfOrderStatusId);
        }
        _item.setStep(_tmpStep);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item.setName(_tmpName);
        // PACKAGE_ID becomes precision and PACKAGE_TITLE, the sort column, becomes code.
        final Integer _tmpPrecision;
        if (_cursor.isNull(_cursorIndexOfPackageId)) {
          _tmpPrecision = null;
        } else {
          _tmpPrecision = _cursor.getInt(_cursorIndexOfPackageId);
        }
        _item.setPrecision(_tmpPrecision);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfPackageTitle)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfPackageTitle);
        }
        _item.setCode(_tmpCode);
        // PRICE is read as a double into ratio, matching the bindDouble on the write side.
        final Double _tmpRatio;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpRatio = null;
        } else {
          _tmpRatio = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item.setRatio(_tmpRatio);
        // PAYMENT_STATUS, LAB_ADDRESS and CITY_NAME become unitLabel, hint and tag, all as String.
        final String _tmpUnitLabel;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpUnitLabel = null;
        } else {
          _tmpUnitLabel = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        _item.setUnitLabel(_tmpUnitLabel);
        final String _tmpHint;
        if (_cursor.isNull(_cursorIndexOfLabAddress)) {
          _tmpHint = null;
        } else {
          _tmpHint = _cursor.getString(_cursorIndexOfLabAddress);
        }
        _item.setHint(_tmpHint);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfCityName);
        }
        _item.setTag(_tmpTag);
        // CITY_ID, CENTER_ID and LOCALITY_ID become index, total and count, each read with getInt.
        final Integer _tmpIndex;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpIndex = null;
        } else {
          _tmpIndex = _cursor.getInt(_cursorIndexOfCityId);
        }
        _item.setIndex(_tmpIndex);
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfCenterId);
        }
        _item.setTotal(_tmpTotal);
        final Integer _tmpCount;
        if (_cursor.isNull(_cursorIndexOfLocalityId)) {
          _tmpCount = null;
        } else {
          _tmpCount = _cursor.getInt(_cursorIndexOfLocalityId);
        }
        _item.setCount(_tmpCount);
        // Id is read with getLong into a Long, the width used by the adapter's bindLong.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // Returned in PACKAGE_TITLE order as produced by the query.
      return _result;
    } finally {
      // Both cleanup steps sit in finally so a failed setter still closes the cursor and frees the
      // pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no type converter is involved: every column maps through String,
   * Integer, Long, Double, or Boolean stored as 0 and 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Static bridge used by the saveOrderData override; it can reach the private superSaveOrderData
   * because it sits in the same class, and it adds no transaction of its own since the caller
   * already opened one.
   */
  public static void callSuperSaveOrderData(final OrderDaoImpl dao, final OrderData orderData) {
    dao.superSaveOrderData(orderData);
  }

  // Runs the base class implementation; the override wraps it in a transaction.
  private void superSaveOrderData(final OrderData orderData) {
    // The super call skips this class's override and runs the ReadingDao version directly; calling
    // saveOrderData on this object here instead would re-enter the override and recurse without
    // end.
    super.saveOrderData(orderData);
  }
}
