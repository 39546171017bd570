/*
 * Reads and writes rows of the APP_SETTING table through Room, each row mapping SETTING_KEY,
 * SETTING_VALUE and Id onto an AppSetting. Lookups bind the key into a pooled RoomSQLiteQuery,
 * read the first matching row from a cursor, and release both in finally. Writes go through the
 * insertion adapter inside a database transaction. The deletion adapter binds only the Id for a
 * DELETE by Id.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AppSettingDaoImpl extends AppSettingDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<AppSetting> deletionAdapter;
    public final EntityInsertionAdapter<AppSetting> insertionAdapter;

    /**
     * No type converters are needed because every column is read as a String or a Long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public AppSettingDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds key, value and id at positions 1 to 3, in the column order of the INSERT
        // statement; a null field becomes SQL NULL instead of throwing.
        this.insertionAdapter = new EntityInsertionAdapter<AppSetting>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AppSetting appSetting) {
                if (appSetting.getSettingKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, appSetting.getSettingKey());
                }
                if (appSetting.getSettingValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appSetting.getSettingValue());
                }
                if (appSetting.getId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, appSetting.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key is deleted and
                // the new one inserted, instead of the insert failing.
                return "INSERT OR REPLACE INTO `APP_SETTING` (`SETTING_KEY`,`SETTING_VALUE`,`Id`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AppSetting>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AppSetting appSetting) {
                if (appSetting.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, appSetting.getId().longValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `APP_SETTING` WHERE `Id` = ?";
            }
        };
    }

    @Override
    public String getSettingValue(String settingKey) {
        // LIKE makes % and _ in settingKey act as wildcards, and in SQLite it matches ASCII
        // letters regardless of case, so "theme" also finds "THEME".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SETTING_VALUE FROM APP_SETTING WHERE SETTING_KEY LIKE ? ", 1);
        if (settingKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, settingKey);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Returns null both when no row matches and when the matched value is NULL; with
            // several matches, only the first row is used.
            return cursor.moveToFirst() ? !cursor.isNull(0) ? cursor.getString(0) : null : null;
        } finally {
            // Closing the cursor and releasing the query run even if reading throws, and releasing
            // returns the query to Room's pool.
            cursor.close();
            query.release();
        }
    }

    @Override
    public AppSetting getSetting(String settingKey) {
        AppSetting appSetting;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM APP_SETTING WHERE SETTING_KEY LIKE ?", 1);
        if (settingKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, settingKey);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are resolved before the cursor moves, so a missing column throws even
            // when no row matches.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SETTING_KEY");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SETTING_VALUE");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            if (cursor.moveToFirst()) {
                appSetting = new AppSetting();
                appSetting.setSettingKey(cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                appSetting.setSettingValue(cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex));
                // Id is read through Long.valueOf, so NULL stays null instead of becoming 0.
                appSetting.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
            } else {
                appSetting = null;
            }
            return appSetting;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertOrReplace(AppSetting appSetting) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(appSetting);
            // Marking success before endTransaction is what commits; without it the insert is
            // rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even if the insert throws, so the transaction opened by beginTransaction() is always closed.
            this.database.endTransaction();
        }
    }
}
