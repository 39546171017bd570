/*
 * Adapts a grid's state to the ItemScrollScope interface, answering questions about visible items
 * and driving scrolls. getExpectedDistance estimates how far a target index lies from the current
 * position. It multiplies the number of lines to travel by an average line size from
 * averageCellWidth, which groups visible items by row or column through ColumnLookup.
 * getItemOffset reports a visible item's offset along the scroll axis, and scroll and scrollTo
 * hand the work to the state.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GridLayoutInfo implements ItemScrollScope {
    @NotNull
    private final GridState state;

    public GridLayoutInfo(@NotNull GridState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    @Override
    public float getExpectedDistance(int index, int i) {
        List list = this.state.getLayoutInfo().getVisibleItems();
        int columns = this.state.getColumnCount();
        int averageCellWidth = this.averageCellWidth(list, this.state.isVertical());
        int i2 = index < this.getFirstIndex() ? 1 : 0;
        // The (columns - 1) term rounds the line count away from zero under integer division. E.g.
        // with 3 columns, first index 10, average 100, i 0 and first offset 5: index 20 gives (10
        // + 2) / 3 = 4 lines, so 400 - 5 = 395, while index 4 gives (-6 - 2) / 3 = -2 lines, so
        // -200 - 5 = -205.
        return (float) (averageCellWidth * ((index - this.getFirstIndex() + (columns - 1) * (i2 != 0 ? -1 : 1)) / columns)) + i - this.getFirstOffset();
    }

    @Override
    @Nullable
    public Integer getItemOffset(int index) {
        List visibleItems = this.state.getLayoutInfo().getVisibleItems();
        // Only visible items are searched, so an index that is off screen returns null.
        int count = visibleItems.size();

        GridItemInfo itemInfo = null;
        for (int i = 0; i < count; i++) {
            Object item = visibleItems.get(i);
            if ((((GridItemInfo) item).getIndex() == index)) {
                itemInfo = (GridItemInfo) item;
                break;
            }
        }

        if (itemInfo != null) {
            // Vertical grids report the Y offset and horizontal grids the X offset, matching the
            // scroll axis.
            return this.state.isVertical()
                    ? IntOffsetUtils.getY(itemInfo.getOffset())
                    : IntOffsetUtils.getX(itemInfo.getOffset());
        } else {
            return null;
        }
    }

    /**
     * Treats each consecutive run of items on the same row (or column) as one line, sums the
     * largest main-axis size in each run and divides by the number of runs; items whose line is -1
     * are skipped. E.g. sizes 40 and 60 on row 0 and 50 on row 1 give (60 + 50) / 2 = 55. An empty
     * list, or one where every line is -1, leaves columnCount at 0, and the integer division then
     * throws ArithmeticException.
     */
    public final int averageCellWidth(List items, boolean verticalScroll) {
        Function1 getStartingColumn = new ColumnLookup(verticalScroll, items);
        int i = 0;
        int j = 0;
        int columnCount = 0;
        while (i < items.size()) {
            int column = ((Integer) getStartingColumn.invoke(Integer.valueOf(i))).intValue();
            if (column == -1) {
                i++;
            } else {
                int maxWidth = 0;
                while (i < items.size() && (((Integer) getStartingColumn.invoke(Integer.valueOf(i))).intValue() == column)) {
                    int mainAxisSize = verticalScroll
                            ? IntSizeUtils.getHeight(((GridItemInfo) items.get(i)).getSize())
                            : IntSizeUtils.getWidth(((GridItemInfo) items.get(i)).getSize());
                    maxWidth = Math.max(maxWidth, mainAxisSize);
                    i++;
                }
                j += maxWidth;
                columnCount++;
            }
        }
        return j / columnCount;
    }

    @Override
    public int getItemCount() {
        return this.state.getLayoutInfo().getTotalItemsCount();
    }

    @Override
    public int getLastIndex() {
        GridItemInfo lastItem = CollectionUtils.lastOrNull(this.state.getLayoutInfo().getVisibleItems());
        // With no visible items, 0 is reported as the last index.
        return lastItem != null ? lastItem.getIndex() : 0;
    }

    @Override
    public void scrollTo(@NotNull ScrollingScope scrollScope, int i, int i2) {
        Intrinsics.checkNotNullParameter(scrollScope, "<this>");
        this.state.scrollToItem(i, i2);
    }

    @Nullable
    @Override
    public Object scroll(@NotNull SuspendFunction2<? super ScrollingScope, ? super Continuation<? super Unit>, ? extends Object> block, @NotNull Continuation<? super Unit> frame) {
        Object scroll = ScrollSupport.scrollWithDefaults(
                this.state,
                null,
                block,
                frame,
                1,
                null
        );
        // The coroutine-suspended marker is passed through so the caller suspends; any other
        // result is reported as Unit.
        return scroll == CoroutineIntrinsics.getCoroutineSuspended() ? scroll : Unit.INSTANCE;
    }

    @Override
    public int getScrollRange() {
        // Grows linearly with the column count; e.g. 3 columns give 300.
        return this.state.getColumnCount() * 100;
    }

    @Override
    @NotNull
    public Density getDensity() {
        return this.state.getDensity();
    }

    @Override
    public int getFirstOffset() {
        return this.state.getFirstVisibleItemScrollOffset();
    }

    @Override
    public int getFirstIndex() {
        return this.state.getFirstVisibleItemIndex();
    }
}
