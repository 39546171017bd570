package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Builds WeightedItem instances, with a bitmask to choose which arguments are replaced by
 * defaults.
 */
public final class WeightedItemFactory {
    public static WeightedItem createWithDefaults(int value, Weight weight, int horizontalAlignment, int verticalAlignment, int mask, Object marker) {
        // Bits 2, 4 and 8 of mask swap in the default weight, horizontal alignment and vertical
        // alignment; mask 6 defaults the first two and keeps verticalAlignment as passed.
        return create(
            value, 
            ((mask & 2) != 0) ? Weight.DEFAULT.getValue() : weight, 
            ((mask & 4) != 0) ? HorizontalAlignment.DEFAULT.getValue() : horizontalAlignment, 
            ((mask & 8) != 0) ? VerticalAlignment.DEFAULT.getValue() : verticalAlignment
        );
    }

    @NotNull
    public static final WeightedItem create(int value, @NotNull Weight weight, int horizontalAlignment, int verticalAlignment) {
        // Each item gets its own new ItemState.
        return new WeightedItemImpl(value, weight, horizontalAlignment, new ItemState(), verticalAlignment, null);
    }
}
