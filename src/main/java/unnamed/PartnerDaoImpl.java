/*
 * Room data-access code for the PARTNERS table, holding the SQL and column mapping behind
 * PartnerDao. Writes go through two statement adapters, one insert-or-replace and one delete by
 * Id, each run in its own transaction. Both queries read rows by column name into new Partner
 * objects through the same sequence of setters. Since Partner keeps a single id field,
 * REFERENCE_ID and Id are written with the same value. On reading, the Id column is set last and
 * so decides the partner's id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread.
 */
public final class PartnerDaoImpl extends PartnerDao {
    public final RoomDatabase database;

    /**
     * Created once here and reused by every insert call.
     */
    public final EntityInsertionAdapter<Partner> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Partner> deletionAdapter;
    public PartnerDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<Partner>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that breaks a constraint replace the conflicting row
                // instead of raising an error.
                return "INSERT OR REPLACE INTO `PARTNERS` (`REFERENCE_ID`,`NAME`,`AD_BANNER_PATH`,`Id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Partner entity) {
                // Placeholders are numbered from 1 in the column list's order: REFERENCE_ID, NAME,
                // AD_BANNER_PATH, Id.
                if (entity.getReferenceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getReferenceId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getAdBannerPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAdBannerPath());
                }
                if (entity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getId());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Partner>(__db) {
            @Override
            public String createQuery() {
                // Matches on Id alone; the passed Partner's other fields are not compared.
                return "DELETE FROM `PARTNERS` WHERE `Id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Partner entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
    }

    @Override
    public void insert(final Partner partner) {
        // Fails fast when called inside a suspending Room transaction on this thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(partner);
            // An exception from insert skips this line, so endTransaction in finally rolls back
            // and a failed insert leaves the table unchanged.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Partner findByReferenceId(int referenceId) {
        // At most one row comes back; if several share the reference id, SQLite picks which one
        // comes first.
        final String sql = "SELECT * FROM PARTNERS WHERE REFERENCE_ID = ? LIMIT 1";
        // Takes a query object from Room's shared pool, sized for one argument; release in finally
        // returns it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, referenceId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are resolved by name once, before reading; a missing column throws
            // IllegalArgumentException.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "NAME");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "AD_BANNER_PATH");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            final Partner _result;
            if (cursor.moveToFirst()) {
                _result = new Partner();
                final Integer _tmpReferenceId;
                // A NULL column is kept as null here, and setReferenceId turns it into 0.
                if (cursor.isNull(columnIndexOrThrow)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = cursor.getInt(columnIndexOrThrow);
                }
                _result.setReferenceId(_tmpReferenceId);
                final String _tmpName;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(columnIndexOrThrow2);
                }
                _result.setName(_tmpName);
                final String _tmpAdBannerPath;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpAdBannerPath = null;
                } else {
                    _tmpAdBannerPath = cursor.getString(columnIndexOrThrow3);
                }
                _result.setAdBannerPath(_tmpAdBannerPath);
                final Long _tmpId;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(columnIndexOrThrow4);
                }
                // With REFERENCE_ID 7 and Id 9 in a row, the returned partner ends with id 9.
                _result.setId(_tmpId);
            } else {
                // No matching row gives null, not an empty Partner.
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<Partner> findAllWithRecords() {
        // Keeps partners whose REFERENCE_ID appears as a nonzero PARTNER_ID in RECORDS. DISTINCT
        // drops rows equal in every column, and IN yields each PARTNERS row at most once however
        // many records match it.
        final String sql = "SELECT DISTINCT * FROM PARTNERS WHERE REFERENCE_ID IN (SELECT PARTNER_ID FROM RECORDS WHERE PARTNER_ID != 0)";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "REFERENCE_ID");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "NAME");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "AD_BANNER_PATH");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            // Sized to the cursor's row count; no rows gives an empty list, not null.
            final List<Partner> _result = new ArrayList<Partner>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Partner _item;
                _item = new Partner();
                final Integer _tmpReferenceId;
                if (cursor.isNull(columnIndexOrThrow)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = cursor.getInt(columnIndexOrThrow);
                }
                _item.setReferenceId(_tmpReferenceId);
                final String _tmpName;
                if (cursor.isNull(columnIndexOrThrow2)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(columnIndexOrThrow2);
                }
                _item.setName(_tmpName);
                final String _tmpAdBannerPath;
                if (cursor.isNull(columnIndexOrThrow3)) {
                    _tmpAdBannerPath = null;
                } else {
                    _tmpAdBannerPath = cursor.getString(columnIndexOrThrow3);
                }
                _item.setAdBannerPath(_tmpAdBannerPath);
                final Long _tmpId;
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(columnIndexOrThrow4);
                }
                // As in findByReferenceId, the Id column overrides the REFERENCE_ID value set just
                // before it.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void delete(final Partner partner) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the bound DELETE; a partner whose Id has no row deletes nothing and raises no
            // error.
            this.deletionAdapter.handle(partner);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the shared immutable empty list, so adding to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

}
