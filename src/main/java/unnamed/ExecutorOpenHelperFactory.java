/*
 * Decorates another SQLite open-helper factory. Each create call asks the delegate for a helper
 * with the same configuration and wraps it in a QueryCallbackOpenHelper carrying this factory's
 * query callback and executor. The constructor takes the delegate first.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.Executor;

public final class ExecutorOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public final Executor executor;

    public final SqlDatabase.QueryCallback queryCallback;

    public final SupportSQLiteOpenHelper.Factory delegate;

    public ExecutorOpenHelperFactory(SupportSQLiteOpenHelper.Factory delegate2, SqlDatabase.QueryCallback queryCallback2, Executor executor2) {
        this.delegate = delegate2;
        this.queryCallback = queryCallback2;
        this.executor = executor2;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new QueryCallbackOpenHelper(this.delegate.create(configuration), this.queryCallback, this.executor);
    }
}
