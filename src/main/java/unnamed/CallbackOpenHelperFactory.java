/*
 * Builds open helpers by first letting the delegate factory create one and then wrapping that
 * helper in a CopyOpenHelper. The wrapper is given the stored database name, database file and
 * input-stream callable.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class CallbackOpenHelperFactory implements SupportSQLiteOpenHelper.b {
    public final SupportSQLiteOpenHelper.b delegate;
    public final File databaseFile;
    public final String databaseName;
    public final Callable<InputStream> inputStreamCallable;

    public CallbackOpenHelperFactory(String databaseName, File databaseFile, Callable<InputStream> inputStreamCallable, SupportSQLiteOpenHelper.b delegate) {
        this.databaseName = databaseName;
        this.databaseFile = databaseFile;
        this.inputStreamCallable = inputStreamCallable;
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // delegate.create runs on every call with the same configuration. Configuration fields a
        // and c.a are passed through as given.
        return new CopyOpenHelper(configuration.a, databaseName, databaseFile, inputStreamCallable, configuration.c.a, delegate.create(configuration));
    }
}
