/*
 * Stand-in for Realm's Realm (io.realm:realm-android-library, whose storage engine is a native
 * library that cannot load on a JVM). Objects live in memory, one store per Realm file name, shared
 * by every instance opened on that name in this process; writes happen inside executeTransaction,
 * which keeps them only when the transaction returns normally.
 */
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Any thread may use an instance here, whereas Realm throws when an instance is used from a thread
 * other than the one that opened it.
 */
public class Realm {

    public static final String DEFAULT_REALM_NAME = "default.realm";
    public static final int ENCRYPTION_KEY_LENGTH = 64;

    /** file name -> (model class -> stored objects) */
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    /** file name -> open instances */
    private static final Map<String, Integer> OPEN = new HashMap<>();
    private static Context applicationContext;

    private final RealmConfiguration configuration;
    private boolean closed;
    private Map<Class<?>, List<Object>> transaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (Realm.class) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            // Stores are keyed by the file name alone, whereas Realm keys its files by their full
            // path.
            String name = configuration.getRealmFileName();
            if (!STORES.containsKey(name)) {
                STORES.put(name, new HashMap<Class<?>, List<Object>>());
            }
            OPEN.put(name, OPEN.containsKey(name) ? OPEN.get(name) + 1 : 1);
        }
        // Each call returns a new instance, unlike Realm, which returns its cached instance for
        // the same thread and configuration.
        return new Realm(configuration);
    }

    /** Deletes the Realm's data; refused while an instance on it is still open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (Realm.class) {
            String name = configuration.getRealmFileName();
            Integer open = OPEN.get(name);
            if (open != null && open > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + name);
            }
            STORES.remove(name);
            return true;
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        checkOpen();
        closed = true;
        synchronized (Realm.class) {
            String name = configuration.getRealmFileName();
            Integer open = OPEN.get(name);
            if (open != null) {
                OPEN.put(name, open - 1);
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (this.transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        synchronized (Realm.class) {
            Map<Class<?>, List<Object>> copy = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : store().entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            this.transaction = copy;
            try {
                transaction.execute(this);
                // The copy holds the same objects, so a field set on an existing object stays set
                // even when the transaction throws, unlike Realm, which rolls such changes back.
                STORES.put(configuration.getRealmFileName(), copy);
            } finally {
                this.transaction = null;
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Creates a stored object of the class with its @PrimaryKey field set to the given value. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        for (Object existing : rows(clazz)) {
            if (equal(fieldValue(existing, key), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Returns the plain object from the no-argument constructor rather than a managed
            // proxy as Realm does, so later writes to its fields need no transaction here.
            E object = constructor.newInstance();
            key.setAccessible(true);
            key.set(object, convert(primaryKeyValue, key.getType()));
            rows(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz.getName(), e);
        }
    }

    /** Writes a copy of this Realm, under the copy's file name, keyed with the given key. */
    public void writeEncryptedCopyTo(File destination, byte[] key) {
        checkOpen();
        if (destination == null) {
            throw new IllegalArgumentException("The destination argument cannot be null");
        }
        if (key == null || key.length != ENCRYPTION_KEY_LENGTH) {
            throw new IllegalArgumentException("The provided key must be " + ENCRYPTION_KEY_LENGTH + " bytes.");
        }
        synchronized (Realm.class) {
            if (STORES.containsKey(destination.getName())) {
                throw new IllegalArgumentException("The destination file already exists: " + destination);
            }
            Map<Class<?>, List<Object>> copy = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : store().entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            // No file is written, and the key's bytes are ignored beyond their length. The copy is
            // only a new in-memory store under the destination's name, where Realm writes an
            // encrypted file.
            STORES.put(destination.getName(), copy);
        }
    }

    // ---- used by RealmQuery / RealmResults ----

    List<Object> rows(Class<?> clazz) {
        Map<Class<?>, List<Object>> tables = transaction != null ? transaction : store();
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    void checkInTransaction() {
        checkOpen();
        if (transaction == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object fieldValue(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private Map<Class<?>, List<Object>> store() {
        Map<Class<?>, List<Object>> store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new HashMap<>();
            STORES.put(configuration.getRealmFileName(), store);
        }
        return store;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        return value;
    }
}
