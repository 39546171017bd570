/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory, Room's open-helper factory for
 * encrypted databases. SQLCipher's engine is native and cannot load on a JVM, so this opens the
 * database through the platform's SQLite (androidx.sqlite's framework helper), unencrypted; the
 * passphrase is kept but not applied.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    private final byte[] passphrase;
    private final boolean clearPassphrase;

    public SupportFactory(byte[] passphrase) {
        this(passphrase, true);
    }

    public SupportFactory(byte[] passphrase, boolean clearPassphrase) {
        this.passphrase = passphrase;
        this.clearPassphrase = clearPassphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        if (clearPassphrase && passphrase != null) {
            java.util.Arrays.fill(passphrase, (byte) 0);
        }
        return helper;
    }
}
