/*
 * Stores and reads country rows in the COUNTRY_DATA table through Room. The constructor builds one
 * insertion adapter whose INSERT OR REPLACE statement binds six columns in a fixed order, and
 * insertAll runs it over a whole list inside a single transaction. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it through DBUtil.query and maps at most the first
 * row back into an Attribute. Every insert and query goes through the one RoomDatabase passed in
 * and first asserts that it is not inside a suspending transaction.
 */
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
 * DAO for the COUNTRY_DATA table. Every query closes its cursor and calls release() on its statement in
 * a finally block, so this happens whether the query returns or throws.
 */
public final class CountryDataDao extends AttributeDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insertAll call.
     */
    public final EntityInsertionAdapter<Attribute> __insertionAdapterOfCountryAttributes;

    public CountryDataDao(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.__insertionAdapterOfCountryAttributes = new EntityInsertionAdapter<Attribute>(appDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing row on a unique or primary
                // key replace that row instead of failing. The column order here fixes the 1-based
                // indexes that bind uses.
                return "INSERT OR REPLACE INTO `COUNTRY_DATA` (`COUNTRY_ISO`,`COUNTRY_NAME`,`COUNTRY_CODE`,`COUNTRY_CODE_STRING`,`PRIORITY_LIST_TYPE`,`Id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Attribute attribute) {
                // Nullable strings are bound as SQL NULL instead of passing null to bindString.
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
                // countryCode and priorityListType are always bound as numbers, so these two
                // columns never receive NULL from this adapter.
                supportSQLiteStatement.bindLong(3, (long) attribute.countryCode);
                if (attribute.countryCodeString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, attribute.countryCodeString);
                }
                supportSQLiteStatement.bindLong(5, (long) attribute.priorityListType);
                // A null id is stored as NULL, and a set id is unboxed to a long.
                if (attribute.getId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, attribute.getId().longValue());
                }
            }
        };
    }

    /**
     * No type converters are needed because every column maps directly to a string or a number.
     */
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<Attribute> list) {
        // setTransactionSuccessful() is reached only if insert(list) returns normally. endTransaction() runs in every case, including when
        // an insert throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If any element fails, setTransactionSuccessful is skipped, so endTransaction rolls
            // back the rows already written by this call as well.
            this.__insertionAdapterOfCountryAttributes.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int count() {
        // COUNT(*) yields exactly one row, so the fallback of 0 is reached only if the cursor
        // comes back empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM COUNTRY_DATA", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Attribute getByIsoAndPriority(String countryIso, int priorityListType) {
        // The 2 is the number of bind arguments. Without ORDER BY, the row returned when several
        // rows match is whichever SQLite yields first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM COUNTRY_DATA WHERE COUNTRY_ISO = ? AND PRIORITY_LIST_TYPE=?", 2);
        // A null iso is bound as NULL, and `COUNTRY_ISO = NULL` is never true in SQL, so a null
        // argument matches no row and the method returns null.
        if (countryIso == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, countryIso);
        }
        query.bindLong(2, (long) priorityListType);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are resolved once by name before reading. A missing column throws here,
            // before any field is set.
            int isoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_ISO");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_NAME");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_CODE");
            int codeStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_CODE_STRING");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PRIORITY_LIST_TYPE");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            Attribute attribute = null;
            // An empty result skips this block, leaving attribute null.
            if (cursor.moveToFirst()) {
                Attribute row = new Attribute();
                if (cursor.isNull(isoIndex)) {
                    row.countryIso = null;
                } else {
                    row.countryIso = cursor.getString(isoIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    row.countryName = null;
                } else {
                    row.countryName = cursor.getString(nameIndex);
                }
                // Read without an isNull check, which matches the insert side, where this column
                // is never NULL.
                row.countryCode = cursor.getInt(codeIndex);
                if (cursor.isNull(codeStringIndex)) {
                    row.countryCodeString = null;
                } else {
                    row.countryCodeString = cursor.getString(codeStringIndex);
                }
                row.priorityListType = cursor.getInt(priorityIndex);
                // The id stays boxed, so a NULL Id column comes back as a null id instead of 0.
                Long id = !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
                row.setId(id);
                attribute = row;
            }
            return attribute;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Attribute getByNameAndPriority(String countryName, int priorityListType) {
        // Maps rows exactly like getByIsoAndPriority but filters on COUNTRY_NAME.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM COUNTRY_DATA WHERE COUNTRY_NAME = ? AND PRIORITY_LIST_TYPE=?", 2);
        // As with the iso lookup, a null name binds NULL, matches nothing and gives a null result.
        if (countryName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, countryName);
        }
        query.bindLong(2, (long) priorityListType);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int isoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_ISO");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_NAME");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_CODE");
            int codeStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COUNTRY_CODE_STRING");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PRIORITY_LIST_TYPE");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            Attribute attribute = null;
            // Only the first matching row is mapped, and any further matches are ignored.
            if (cursor.moveToFirst()) {
                Attribute row = new Attribute();
                if (cursor.isNull(isoIndex)) {
                    row.countryIso = null;
                } else {
                    row.countryIso = cursor.getString(isoIndex);
                }
                if (cursor.isNull(nameIndex)) {
                    row.countryName = null;
                } else {
                    row.countryName = cursor.getString(nameIndex);
                }
                row.countryCode = cursor.getInt(codeIndex);
                if (cursor.isNull(codeStringIndex)) {
                    row.countryCodeString = null;
                } else {
                    row.countryCodeString = cursor.getString(codeStringIndex);
                }
                row.priorityListType = cursor.getInt(priorityIndex);
                Long id = !cursor.isNull(idIndex) ? Long.valueOf(cursor.getLong(idIndex)) : null;
                row.setId(id);
                attribute = row;
            }
            return attribute;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
