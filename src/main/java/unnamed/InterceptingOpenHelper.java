/*
 * Factory decorator that builds the helper with the wrapped factory for the given configuration,
 * then pairs that helper with the same interceptor inside a WrappedDatabase.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class InterceptingOpenHelper implements SupportSQLiteOpenHelper.Factory {
    public final SupportSQLiteOpenHelper.Factory delegate;
    public final DatabaseInterceptor interceptor;

    public InterceptingOpenHelper(SupportSQLiteOpenHelper.Factory delegate, DatabaseInterceptor interceptor) {
        this.delegate = delegate;
        this.interceptor = interceptor;
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public WrappedDatabase create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new WrappedDatabase(this.delegate.create(configuration), this.interceptor);
    }
}
