/*
 * Lists three view kinds, each with an int code and a string key. Two lookup maps are built once
 * at class load, one from code to constant and one from key to constant. Both are LinkedHashMaps
 * filled in declaration order, so iterating them gives Avatar, Icon, Text.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public enum ViewType {
    Avatar(0, "avatar"),
    Icon(1, "icon"),
    Text(2, "text");

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final Map<Integer, ViewType> valuesById;
    @NotNull
    public static final Map<String, ViewType> valuesByName;
    public final int code;
    @NotNull
    public final String key;

    static {
        // This runs after the enum constants are created, so values() is complete here; if two
        // constants shared a code or key, the later one would replace the earlier in the map.
        ViewType[] types = values();
        // The capacity for the entry count is raised to at least 16, so three entries fit without
        // the map resizing.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
        Map<Integer, ViewType> byId = new LinkedHashMap<>(capacity);
        for (ViewType type : types) {
            byId.put(type.getCode(), type);
        }
        valuesById = byId;
        ViewType[] types1 = values();
        int capacity1 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types1.length), 16);
        Map<String, ViewType> byName = new LinkedHashMap<>(capacity1);
        for (ViewType type : types1) {
            byName.put(type.getKey(), type);
        }
        valuesByName = byName;
    }

    ViewType(int code, String key) {
        this.code = code;
        this.key = key;
    }

    public static final ViewType[] allTypes() {
        // Returns a new array on each call, in the same order as values(), so a caller can change
        // it without affecting other callers.
        return new ViewType[]{Avatar, Icon, Text};
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    public static final class Companion {
        public Companion() {}
    }
}
