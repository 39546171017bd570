/*
 * Defines three size categories, each with a numeric value and a label, and builds lookup maps
 * from each key to its category once, when the enum class initializes. The static block fills
 * byValue and byLabel in declaration order. Companion.fromValue reads byValue and falls back to
 * Medium.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Size categories, each with a numeric value and a label.
 */
public enum SizeCategory {
    Small(1, "small"),
    Medium(2, "medium"),
    Large(3, "large");

    public final int value;

    @NotNull
    public final String label;
    
    public final int getValue() {
        return this.value;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    SizeCategory(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * Returns a new array on each call, so changes to it do not reach the constants.
     */
    public static final SizeCategory[] allValues() {
        return new SizeCategory[]{Small, Medium, Large};
    }

    public static final Map getByValue() {
        return byValue;
    }

    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    public static final Map<Integer, SizeCategory> byValue;

    @NotNull
    public static final Map<String, SizeCategory> byLabel;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the category with the given value, or {@link SizeCategory#Medium} if there is none.
         */
        @NotNull
        public final SizeCategory fromValue(@Nullable Integer value) {
            // A null or unknown value gives Medium: fromValue(3) returns Large, while fromValue(7)
            // and fromValue(null) both return Medium.
            SizeCategory size1 = value == null ? null : (SizeCategory) SizeCategory.getByValue().get(value);
            SizeCategory size = size1;
            if (size1 == null) {
                size = SizeCategory.Medium;
            }
            return size;
        }
    }

    static {
        SizeCategory[] values = SizeCategory.values();
        // The capacity is mapCapacity of the constant count, but never below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
        Map<Integer, SizeCategory> mutableMap = new LinkedHashMap<>(capacity);
        
        for(SizeCategory value: values) {
            // Keys must be distinct: a later constant with the same value would replace an earlier
            // one in the map.
            mutableMap.put(value.getValue(),value);
        }
        byValue = mutableMap;

        // Map labels
        values = SizeCategory.values();
        int labelCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16);
        Map<String, SizeCategory> labelMap = new LinkedHashMap<>(labelCapacity);
        // Labels are matched exactly, so "Small" and "small" are different keys.
        for(SizeCategory value: values) {
            labelMap.put(value.getLabel(),value);
        }

        byLabel = labelMap;
    }
}
