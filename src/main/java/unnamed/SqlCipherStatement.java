/*
 * Adapts an SQLCipher statement to the SupportSQLiteStatement interface and forwards executeInsert
 * and executeUpdateDelete straight to the wrapped statement.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteStatement;

public class SqlCipherStatement extends WrappedStatement implements SupportSQLiteStatement {
    /**
     * Kept typed as the SQLCipher statement so that the two execute calls reach it directly.
     */
    public final SQLiteStatement statement;

    public SqlCipherStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
