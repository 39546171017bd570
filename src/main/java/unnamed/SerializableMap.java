/*
 * Generic size and write helpers for a map entry of K and V values, with a nested MapEntry type
 * that declares no members.
 */
package unnamed;

import java.io.IOException;

public class SerializableMap<K, V> {
    public int computeSerializedSize(int fieldNumber, K key, V value) {
        // The result is the value ProtoSizes.U gives for the field number plus the value
        // ProtoSizes.C gives for the entry size, which is computed with a null entry.
        int size = ProtoSizes.U(fieldNumber);
        int entrySize = computeEntrySize(null, key, value);
        return size + ProtoSizes.C(entrySize);
    }

    public static <K, V> int computeEntrySize(MapEntry<K, V> entry, K key, V value) {
        throw null;
    }

    public static <K, V> void writeEntry(ProtoSizes output,
                                         MapEntry<K, V> entry, K key, V value) throws IOException {
        throw null;
    }

    public MapEntry<K, V> getDefaultEntry() {
        return null;
    }

    public static class MapEntry<K, V> {
    }
}
