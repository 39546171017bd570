/*
 * Stand-in for Realm's RealmObjectProxy, the interface of the subclasses that Realm's annotation
 * processor generates for managed objects (Realm's engine is native and cannot load on a JVM). The
 * stand-in Realm generates no proxies, so no stored object implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
