/*
 * Exposes a map's entry set as a bd7 sequence by passing it to xr0.O.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MapsKt extends wi4 {
    @NotNull
    public static final <K, V> bd7<Map.Entry<K, V>> asSequence(@NotNull Map<? extends K, ? extends V> map) {
        yo3.j(map, "<this>");
        return xr0.O(map.entrySet());
    }
}
