/*
 * Extends Map with getNonNull, an additional key lookup returning V.
 */
package unnamed;

import java.util.Map;

public interface NonNullMap<K, V> extends Map<K, V>, KMappedMarker {
    V getNonNull(K k);
}
