/*
 * Lays out one line of items in a slot-based flex layout. The constructor fixes the line's
 * main-axis size as its largest item's size plus the spacing. position then walks the items in
 * order, advancing along the cross axis and assigning each one a slot from its span. Slots are
 * mirrored for right-to-left layouts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FlexItemLines {
    public final int index;
    @NotNull
    public final FlexItemLine[] items;
    @NotNull
    public final List<mt2> spans;
    public final boolean isVertical;
    public final int slotsPerLine;
    @NotNull
    public final Direction layoutDirection;
    public final int mainAxisSpacing;
    public final int crossAxisSpacing;
    public final int mainAxisSize;
    public final int mainAxisSizeWithSpacings;

    public FlexItemLines(int index, FlexItemLine[] items, List<mt2> spans, boolean isVertical, int slotsPerLine,
            Direction layoutDirection, int mainAxisSpacing, int crossAxisSpacing) {
        this.index = index;
        this.items = items;
        this.spans = spans;
        this.isVertical = isVertical;
        this.slotsPerLine = slotsPerLine;
        this.layoutDirection = layoutDirection;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisSpacing = crossAxisSpacing;
        // the line is as large as its largest item along the main axis
        int maxMainAxisSize = 0;
        // With no items, the loop does not run and mainAxisSize stays 0.
        for (FlexItemLine item : items) {
            maxMainAxisSize = Math.max(maxMainAxisSize, item.getMainAxisSize());
        }
        this.mainAxisSize = maxMainAxisSize;
        // Adds the main-axis spacing to the size and passes the sum through RangeUtils.atLeast
        // with a bound of 0.
        mainAxisSizeWithSpacings = RangeUtils.atLeast(this.mainAxisSize + this.mainAxisSpacing, 0);
    }

    /**
     * Places every item of this line; items follow each other along the cross axis,
     * mirrored for right-to-left layouts.
     */
    @NotNull
    public final List<ItemPlacement> position(int offset, int layoutWidth, int layoutHeight) {
        FlexItemLine[] items = this.items;
        ArrayList<ItemPlacement> list = new ArrayList<>(items.length);
        int itemIndex = 0;
        int usedSlots = 0;
        int crossAxisOffset = 0;
        // items and spans are read in parallel by itemIndex, so spans needs at least items.length
        // entries.
        for (FlexItemLine item : items) {
            int nextIndex = itemIndex + 1;
            int span = mt2.d(spans.get(itemIndex).g());
            int slot;
            if (layoutDirection == Direction.Rtl) {
                // Right-to-left slots count from the far end. For example, with 4 slots, 0 used
                // and a span of 1, the first item gets slot 3, where left-to-right gives slot 0.
                slot = slotsPerLine - usedSlots - span;
            } else {
                slot = usedSlots;
            }
            boolean vertical = this.isVertical;
            // In a vertical layout the line index is the row and the slot is the column; otherwise
            // the two swap.
            int row = vertical ? index : slot;
            int column = vertical ? slot : index;
            ItemPlacement placement = item.place(offset, crossAxisOffset, layoutWidth, layoutHeight, row, column, this.mainAxisSize);
            // Offsets accumulate item size plus spacing: sizes 30 and 20 with spacing 4 put the
            // items at 0 and 34.
            crossAxisOffset += item.getCrossAxisSize() + crossAxisSpacing;
            usedSlots += span;
            list.add(placement);
            itemIndex = nextIndex;
        }
        return list;
    }

    /**
     * Ignores the extra ug1 argument and delegates to the main constructor.
     */
    public FlexItemLines(int index, FlexItemLine[] items, List spans, boolean isVertical, int slotsPerLine,
            Direction layoutDirection, int mainAxisSpacing, int crossAxisSpacing, ug1 marker) {
        this(index, items, spans, isVertical, slotsPerLine, layoutDirection, mainAxisSpacing, crossAxisSpacing);
    }

    public final int getIndex() {
        return index;
    }

    @NotNull
    public final FlexItemLine[] getItems() {
        return items;
    }

    public final int getMainAxisSize() {
        return mainAxisSize;
    }

    public final int getMainAxisSizeWithSpacings() {
        return mainAxisSizeWithSpacings;
    }

    public final boolean isEmpty() {
        return items.length == 0;
    }
}
