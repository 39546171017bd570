/*
 * An insertion-ordered map that can be frozen: put, putAll, remove, clear and mergeFrom each call
 * ensureMutable and throw UnsupportedOperationException once makeImmutable has run. Keys and
 * values pass through jo3.a before they are inserted. equals and hashCode compare byte[] values by
 * content rather than by identity, so two maps holding equal arrays match and hash alike. EMPTY is
 * one shared frozen instance returned by emptyMap, and mutableCopy gives a fresh writable map from
 * any instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap<K, V> extends LinkedHashMap<K, V> {

    /**
     * Frozen in the static block, so any write through the map returned by emptyMap throws.
     */
    public static final FrozenLinkedMap EMPTY;

    public boolean mutable;

    static {
        EMPTY = new FrozenLinkedMap();
        EMPTY.makeImmutable();
    }

    public FrozenLinkedMap() {
        this.mutable = true;
    }

    public static <K, V> FrozenLinkedMap<K, V> emptyMap() {
        return (FrozenLinkedMap<K, V>) EMPTY;
    }

    /**
     * Adds key hash XOR value hash for each entry, so entry order does not matter; for example,
     * hash pairs (1,2) and (4,4) give 3 + 0 = 3.
     */
    public static <K, V> int mapHash(Map<K, V> map) {
        int result = 0;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            int keyHash = hashOf(entry.getKey());
            result += hashOf(entry.getValue()) ^ keyHash;
        }
        return result;
    }

    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            return jo3.d((byte[]) obj);
        }
        // jo3.c values are rejected with UnsupportedOperationException instead of being hashed,
        // and a null key or value throws NullPointerException at hashCode.
        if (obj instanceof jo3.c) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    public static <K, V> boolean mapsEqual(Map<K, V> map, Map<K, V> map2) {
        if (map == map2) {
            return true;
        }
        if (map.size() != map2.size()) {
            return false;

        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (!map2.containsKey(entry.getKey())) {
                return false;
            }
            if (!valuesEqual(entry.getValue(), map2.get(entry.getKey()))) {
                return false;
            }

        }
        return true;
    }

    public static boolean valuesEqual(Object obj, Object obj2) {
        if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
            return Arrays.equals((byte[]) obj, (byte[]) obj2);
        }
        return obj.equals(obj2);

    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    public final void ensureMutable() {
        if (!isMutable()) {
            throw new UnsupportedOperationException();
        }
    }

    public void mergeFrom(FrozenLinkedMap<K, V> frozenLinkedMap) {
        ensureMutable();
        // Skips putAll for an empty source, but the mutability check still runs first.
        if (!frozenLinkedMap.isEmpty()) {
            putAll(frozenLinkedMap);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared immutable empty set instead of its live entry view.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Map) {
            return mapsEqual(this, (Map) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mapHash(this);
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    public static void checkEntries(Map<?, ?> map) {
        for (Object key : map.keySet()) {
            jo3.a(key);
            jo3.a(map.get(key));
        }
    }

    @Override
    public V put(K k, V v) {
        ensureMutable();
        jo3.a(k);
        jo3.a(v);
        return (V) super.put(k, v);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        ensureMutable();
        checkEntries(map);
        super.putAll(map);
    }

    @Override
    public V remove(Object obj) {
        ensureMutable();
        return (V) super.remove(obj);
    }

    public FrozenLinkedMap(Map<K, V> map) {
        super(map);
        this.mutable = true;
    }

    /**
     * Both constructors set mutable to true, so the copy is writable even when this map is frozen;
     * an empty source is not copied at all.
     */
    public FrozenLinkedMap<K, V> mutableCopy() {
        return isEmpty() ? new FrozenLinkedMap<K, V>() : new FrozenLinkedMap<K, V>(this);
    }
}
