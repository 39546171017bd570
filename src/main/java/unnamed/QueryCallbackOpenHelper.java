/*
 * Wraps a SupportSQLiteOpenHelper and forwards close, name and write-ahead-logging calls to it
 * unchanged. Only getWritableDatabase adds behaviour: each call wraps the delegate's writable
 * database in a new QueryCallbackSupportDatabase with the query callback and executor held here.
 * getReadableDatabase returns the delegate's database without that wrapper, and getDelegate
 * exposes the wrapped helper.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.Executor;

public final class QueryCallbackOpenHelper implements SupportSQLiteOpenHelper, WrappedOpenHelper {

    public final SupportSQLiteOpenHelper delegate;
    public final AppDatabase.QueryCallback queryCallback;
    public final Executor queryExecutor;

    public QueryCallbackOpenHelper(
            SupportSQLiteOpenHelper delegate,
            AppDatabase.QueryCallback queryCallback,
            Executor queryExecutor) {
        this.delegate = delegate;
        this.queryCallback = queryCallback;
        this.queryExecutor = queryExecutor;
    }

    @Override
    public SupportSQLiteOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return new QueryCallbackSupportDatabase(
                delegate.getWritableDatabase(), queryCallback, queryExecutor);
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase();
    }

}
