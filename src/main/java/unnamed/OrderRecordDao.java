/*
 * Stores and reads ORDER_RECORD rows, each holding an order id, a record id and a numeric Id,
 * mapped to FileUpload objects through Room. Inserts use an insertion adapter and deletes use a
 * shared prepared statement, both built once in the constructor. Reads compile a fresh query on
 * each call. Each write runs in its own transaction, and every method first asserts it is not
 * inside a suspending transaction.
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

public final class OrderRecordDao extends FileDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<FileUpload> insertionAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public OrderRecordDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<FileUpload>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that breaks a uniqueness constraint instead of
                // raising an error, so a repeated key keeps only the later values.
                return "INSERT OR REPLACE INTO `ORDER_RECORD` (`ORDER_ID`,`RECORD_ID`,`Id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    FileUpload entity) {
                // Placeholders 1 to 3 follow the column list order. A null field is bound as SQL
                // NULL instead of calling the typed bind.
                if (entity.getOrderId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOrderId());
                }
                if (entity.getRecordId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRecordId());
                }
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId());
                }
            }
        };
        // Compiled once and shared, so each use must acquire it and release it afterwards for
        // later calls to reuse it.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ORDER_RECORD WHERE ORDER_ID = ?";
            }
        };
    }

    @Override
    public void insert(final FileUpload orderRecord) {
        // Fails when called inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.insertionAdapter.insert(orderRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByOrderId(final String orderId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        // A null orderId binds NULL, and since ORDER_ID = NULL is never true in SQL, nothing is
        // deleted.
        if (orderId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, orderId);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement becomes available again even when the
            // delete fails.
            this.deleteAdapter.release(_stmt);
        }
    }

    @Override
    public List<FileUpload> getByOrderId(final String orderId) {
        final String _sql = "SELECT * FROM ORDER_RECORD WHERE ORDER_ID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // As with delete, a null orderId matches no rows, so the method returns an empty list.
        if (orderId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, orderId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
                // Column indexes are looked up by name once, and the lookup throws if a column is
                // missing from the result.
                final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDER_ID");
                final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "RECORD_ID");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
                final List<FileUpload> _result = new ArrayList<FileUpload>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final FileUpload _item;
                    _item = new FileUpload();
                    final String _tmpOrderId;
                    if (_cursor.isNull(_cursorIndexOfOrderId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                    }
                    _item.setOrderId(_tmpOrderId);
                    final String _tmpRecordId;
                    if (_cursor.isNull(_cursorIndexOfRecordId)) {
                        _tmpRecordId = null;
                    } else {
                        _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
                    }
                    _item.setRecordId(_tmpRecordId);
                    final Long _tmpId;
                    // Id is read into a Long so a NULL column stays null rather than becoming 0.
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
                // The cursor and the pooled query are both released even if mapping a row throws.
                _cursor.close();
                _statement.release();
        }
    }

    /**
     * No type converters are needed for these columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
