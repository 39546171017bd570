/*
 * Stand-in for Realm's RealmResults (Realm's engine is native and cannot load on a JVM): the
 * objects a query matched, which can be removed from the stand-in Realm inside a transaction.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<?> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<?> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes every object of these results from the Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        List<Object> rows = realm.rows(clazz);
        for (E item : items) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == item) {
                    rows.remove(i);
                    break;
                }
            }
        }
        items.clear();
        return true;
    }
}
