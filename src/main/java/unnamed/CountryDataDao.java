package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the COUNTRY_DATA table. Every query closes its cursor and calls h() on its statement in
 * a finally block, so this happens whether the query returns or throws.
 */
public final class CountryDataDao extends AttributeDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Attribute> __insertionAdapterOfCountryAttributes;

    public CountryDataDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.__insertionAdapterOfCountryAttributes = new EntityInsertionAdapter<Attribute>(appDatabase) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row whose key conflicts with an existing row replaces that
                // row instead of failing the insert.
                return "INSERT OR REPLACE INTO `COUNTRY_DATA` (`COUNTRY_ISO`,`COUNTRY_NAME`,`COUNTRY_CODE`,`COUNTRY_CODE_STRING`,`PRIORITY_LIST_TYPE`,`Id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Attribute attribute) {
                if (attribute.countryIso == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, attribute.countryIso);
                }
                if (attribute.countryName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, attribute.countryName);
                }
                supportSQLiteStatement.bindLong(3, (long) attribute.countryCode);
                if (attribute.countryCodeString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, attribute.countryCodeString);
                }
                supportSQLiteStatement.bindLong(5, (long) attribute.priorityListType);
                if (attribute.getId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, attribute.getId().longValue());
                }
            }
        };
    }

    /**
     * This DAO registers no type converters.
     */
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<Attribute> list) {
        // C() is reached only if h(list) returns normally. i() runs in every case, including when
        // an insert throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfCountryAttributes.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int count() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM COUNTRY_DATA", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // If no row comes back, the count is 0.
            if (query.moveToFirst()) {
                return query.getInt(0);
            }
            return 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Attribute getByIsoAndPriority(String str, int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM COUNTRY_DATA WHERE COUNTRY_ISO = ? AND PRIORITY_LIST_TYPE=?", 2);
        // A null argument binds NULL. In SQL "COUNTRY_ISO = NULL" is never true, so a null ISO
        // finds no row.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, (long) i);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_ISO");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_NAME");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_CODE");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_CODE_STRING");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PRIORITY_LIST_TYPE");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Id");
            Attribute attribute = null;
            // Only the first matching row is read. If nothing matches, the method returns null.
            if (query.moveToFirst()) {
                Attribute attribute2 = new Attribute();
                if (query.isNull(columnIndexOrThrow)) {
                    attribute2.countryIso = null;
                } else {
                    attribute2.countryIso = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    attribute2.countryName = null;
                } else {
                    attribute2.countryName = query.getString(columnIndexOrThrow2);
                }
                attribute2.countryCode = query.getInt(columnIndexOrThrow3);
                if (query.isNull(columnIndexOrThrow4)) {
                    attribute2.countryCodeString = null;
                } else {
                    attribute2.countryCodeString = query.getString(columnIndexOrThrow4);
                }
                attribute2.priorityListType = query.getInt(columnIndexOrThrow5);
                // A NULL Id column stays null instead of becoming 0.
                Long l = !query.isNull(columnIndexOrThrow6) ? Long.valueOf(query.getLong(columnIndexOrThrow6)) : null;
                attribute2.setId(l);
                attribute = attribute2;
            }
            return attribute;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Attribute getByNameAndPriority(String str, int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM COUNTRY_DATA WHERE COUNTRY_NAME = ? AND PRIORITY_LIST_TYPE=?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, (long) i);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_ISO");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_NAME");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_CODE");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "COUNTRY_CODE_STRING");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "PRIORITY_LIST_TYPE");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "Id");
            Attribute attribute = null;
            if (query.moveToFirst()) {
                Attribute attribute2 = new Attribute();
                if (query.isNull(columnIndexOrThrow)) {
                    attribute2.countryIso = null;
                } else {
                    attribute2.countryIso = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    attribute2.countryName = null;
                } else {
                    attribute2.countryName = query.getString(columnIndexOrThrow2);
                }
                attribute2.countryCode = query.getInt(columnIndexOrThrow3);
                if (query.isNull(columnIndexOrThrow4)) {
                    attribute2.countryCodeString = null;
                } else {
                    attribute2.countryCodeString = query.getString(columnIndexOrThrow4);
                }
                attribute2.priorityListType = query.getInt(columnIndexOrThrow5);
                Long l = !query.isNull(columnIndexOrThrow6) ? Long.valueOf(query.getLong(columnIndexOrThrow6)) : null;
                attribute2.setId(l);
                attribute = attribute2;
            }
            return attribute;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
