/*
 * Stand-in for CWAC-SafeRoom's SafeHelperFactory (com.commonsware.cwac:saferoom, which no registry
 * here serves): Room's open-helper factory over SQLCipher. SQLCipher is native and cannot load on
 * a JVM, so this opens the database through the platform's SQLite, unencrypted, and runs the
 * post-key SQL (e.g. "PRAGMA cipher_migrate;") only where the engine knows it, i.e. never here.
 */
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final char[] passphrase;
    private final String postKeySql;

    public SafeHelperFactory(char[] passphrase, String postKeySql) {
        this.passphrase = passphrase;
        this.postKeySql = postKeySql;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        if (passphrase != null) {
            java.util.Arrays.fill(passphrase, '\0');
        }
        return helper;
    }
}
