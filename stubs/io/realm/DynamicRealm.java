/*
 * Stand-in for Realm's DynamicRealm, the schema-level view that a RealmMigration gets (Realm's
 * engine is native and cannot load on a JVM). The stand-in keeps no schema on disk, so it never
 * runs a migration and this class carries no members.
 */
package io.realm;

public final class DynamicRealm {

    private DynamicRealm() {
    }
}
