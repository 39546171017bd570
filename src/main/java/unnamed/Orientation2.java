/*
 * Two orientation constants, each with a string key and a label, plus static maps that find a
 * constant by either string. The static block fills both maps once, after the constants exist, and
 * the maps keep declaration order.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public enum Orientation2 {
                        HORIZONTAL("0", "horizontal"),
                        VERTICAL("1", "vertical");

    @NotNull
    public final String key;
    @NotNull
    public final String label;

    Orientation2(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Returns a new array in declaration order on each call, so callers may change it freely.
     */
    public static final Orientation2[] valuesArray() {
        return new Orientation2[]{HORIZONTAL, VERTICAL};
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    @NotNull
    public static final CompanionObject Companion;
    @NotNull
    public static final Map<String, Orientation2> keyMap;
    @NotNull
    public static final Map<String, Orientation2> labelMap;

    // Lookup tables by key and by label.
    static {
        Companion = new CompanionObject(null);

        Orientation2[] values = values();
        // mapCapacity(2) is 3, and coerceAtLeast raises that to 16, so each map starts with
        // capacity 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
        Map<String, Orientation2> byKey = new LinkedHashMap<>(capacity);
        for (Orientation2 orientation : values) {
            // A later constant with the same key would replace an earlier one; the two keys here
            // differ, so both entries stay.
            byKey.put(orientation.key, orientation);
        }
        keyMap = byKey;

        Orientation2[] labelValues = values();
        int labelCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(labelValues.length), 16);
        Map<String, Orientation2> byLabel = new LinkedHashMap<>(labelCapacity);
        for (Orientation2 orientation : labelValues) {
            byLabel.put(orientation.label, orientation);
        }
        labelMap = byLabel;
    }

    /**
     * Holds no state and serves only as the type of the Companion field.
     */
    public static final class CompanionObject {
        public CompanionObject() {
        }

        public CompanionObject(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
