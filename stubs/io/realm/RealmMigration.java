/*
 * Stand-in for Realm's RealmMigration (Realm's engine is native and cannot load on a JVM): the
 * step from one schema version to the next.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
