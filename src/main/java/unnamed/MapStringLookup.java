/*
 * Resolves a string through one named map in a LookupStore: the stored key picks the map, and
 * lookup returns null when that map is absent or lacks the requested entry.
 */
package unnamed;

import java.util.Map;

public final class MapStringLookup implements StringLookup {
    public final String key;
    public final LookupStore store;

    public MapStringLookup(LookupStore lookupStore, String str) {
        this.store = lookupStore;
        this.key = str;
    }

    @Override
    public final String lookup(String str) {
        Map map = (Map) LookupStore.getMaps(this.store).get(this.key);
        return (map == null || !map.containsKey(str)) ? null : (String) map.get(str);
    }
}
