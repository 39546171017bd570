/*
 * Stand-in for Realm's RealmObject (Realm's engine is native and cannot load on a JVM): the base
 * class of the app's stored models. The stand-in Realm keeps them as plain objects in memory.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
