/*
 * Stand-in for Realm's RealmModel (io.realm:realm-android-library, whose storage engine is a native
 * library that cannot load on a JVM): the marker of classes that a Realm stores.
 */
package io.realm;

public interface RealmModel {
}
