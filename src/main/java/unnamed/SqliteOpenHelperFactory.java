package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Creates a FrameworkSQLiteOpenHelper on each call, passing the configuration's fields a, b, c and
 * d in that order.
 */
public final class SqliteOpenHelperFactory implements SupportSQLiteOpenHelper.b{

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration){
        return new FrameworkSQLiteOpenHelper(configuration.a, configuration.b, configuration.c, configuration.d);
    }

}
