/*
 * Stand-in for Realm's RealmQuery (Realm's engine is native and cannot load on a JVM): filters the
 * stand-in Realm's objects of one class by field values read through reflection.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Results are a snapshot, not live like Realm's. Neither findAll nor max checks that the Realm is
 * still open, whereas Realm throws.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    private RealmQuery<E> addEqualTo(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            if (matches(row)) {
                matches.add(clazz.cast(row));
            }
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /** The largest value of a numeric field among the matches, or null when none match. */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (Object row : realm.rows(clazz)) {
            if (!matches(row)) {
                continue;
            }
            Object v = Realm.fieldValue(row, field);
            if (!(v instanceof Number)) {
                if (v != null) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' is not a number");
                }
                continue;
            }
            Number n = (Number) v;
            // Returns the field's own boxed type, for example an Integer for an int field, where
            // Realm gives a Long.
            if (max == null || n.doubleValue() > max.doubleValue()) {
                max = n;
            }
        }
        return max;
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Realm.equal(Realm.fieldValue(row, fields.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
