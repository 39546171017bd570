package unnamed;

import android.annotation.SuppressLint;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Fixed answers for two SQLite helpers: isWalEnabled reports false without reading the database,
 * and execSql throws UnsupportedOperationException on every call.
 */
public final class SqliteCompat {
    public static boolean isWalEnabled(SupportSQLiteDatabase database) {
        return false;
    }

    public static void execSql(SupportSQLiteDatabase database, String sql, @SuppressLint({"ArrayReturn"}) Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }
}
