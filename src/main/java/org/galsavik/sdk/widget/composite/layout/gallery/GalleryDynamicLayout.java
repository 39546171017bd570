/*
 * Computes a grid of child rectangles from the item count, the orientation and the tablet flag,
 * and lays children out in them. calculateChildren picks rows and columns, either from a fixed
 * table for small counts or by growing the grid toward a 16:9 cell shape. It then walks the cells
 * row by row, dropping some and stretching their neighbours when there are more cells than items.
 * update stores the count and flags and places a supplied list of views at once; onLayout reuses
 * the stored values for the child at each index, and the attached adapter is notified on window
 * detach.
 */
package org.galsavik.sdk.widget.composite.layout.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A layout that arranges its children based on number of items.
 */
public final class GalleryDynamicLayout extends ViewGroup {
    /**
     * Number of items to lay out; zero makes onLayout and update skip placement.
     */
    private int count;
    private boolean isPortrait;
    private boolean isTablet;
    /**
     * Target cell width-to-height ratio, set to 16:9 in the constructor; it drives both grid
     * growth and the direction in which cells are merged.
     */
    private final float desiredAspectRatio;
    private GalleryDynamicLayoutAdapter adapter;

    /**
     * Bit 2 of defaultsMask replaces attributeSet with null and bit 4 replaces defStyleAttr with
     * 0; the two shorter public constructors pass 6 and 4.
     */
    public GalleryDynamicLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GalleryDynamicLayout(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public GalleryDynamicLayout(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Returns rectangles in row-major order, one per item, so list index i is the bounds for child
     * i. Rows and columns start at 1 and only grow, so the divisions below never divide by zero.
     */
    private final List<Rect> calculateChildren(int layoutWidth, int layoutHeight, int items, boolean isTablet) {
        ArrayList rects = new ArrayList();
        IntRef rows = new IntRef();
        rows.element = 1;
        IntRef columns = new IntRef();
        columns.element = 1;

        // Step 1: Calculate rows and columns
        switch (items) {
            case 1:
                rows.element = 1;
                columns.element = 1;
                break;
            case 2:
                // Orientation comes from the isPortrait field, while the tablet flag comes from
                // the parameter.
                if (isPortrait) {
                    rows.element = 2;
                    columns.element = 1;
                } else {
                    rows.element = 1;
                    columns.element = 2;
                }
                break;
            case 3:
                if (isPortrait) {
                    rows.element = 3;
                    columns.element = 1;
                } else {
                    rows.element = 1;
                    columns.element = 3;
                }
                break;
            case 4:
                // Tablets get a 2x2 grid for four items; phones put them in one column in portrait
                // and one row in landscape.
                if (isTablet) {
                    rows.element = 2;
                    columns.element = 2;
                } else if (isPortrait) {
                    rows.element = 4;
                    columns.element = 1;
                } else {
                    rows.element = 1;
                    columns.element = 4;
                }
                break;
            case 5:
                // Tablets use a fixed 3x2 grid for five or six items; phones grow the grid to fit.
                if (isTablet) {
                    rows.element = 3;
                    columns.element = 2;
                } else {
                    adjustRowsAndColumns(rows, columns, items, layoutWidth, layoutHeight, this);
                }
                break;
            case 6:
                if (isTablet) {
                    rows.element = 3;
                    columns.element = 2;
                } else {
                    adjustRowsAndColumns(rows, columns, items, layoutWidth, layoutHeight, this);
                }
                break;
            default:
                adjustRowsAndColumns(rows, columns, items, layoutWidth, layoutHeight, this);
                break;
        }

        // Step 2: Calculate children rectangles' coordinates.
        int rowCount = rows.element;
        int columnCount = columns.element;
        int cellCount = rowCount * columnCount;
        // Cells beyond the item count; this many cells are merged into a neighbour.
        int emptyCells = cellCount - items;
        int width = layoutWidth / columnCount;
        int height = layoutHeight / rowCount;
        // A cell narrower than 16:9 means pairs of columns merge into one wide cell; otherwise
        // pairs of rows merge into one tall cell. Example: 5 items in 1000x1000 on a phone gives
        // 3x2 with 500x333 cells, ratio about 1.5, so narrow is true.
        boolean narrow = (float) width / (float) height < this.desiredAspectRatio;
        if (rowCount > 0) {
            int row = 0;
            while (true) {
                int currentRow = row;
                int nextRow = row + 1;

                if (columnCount > 0) {
                    int column = 0;
                    while (true) {
                        int currentColumn = column;
                        int nextColumn = column + 1;

                        // In narrow mode each column pair within a row shares one index; otherwise
                        // each row pair within a column does. Continuing the example with
                        // emptyCells 1: row 0 column 0 has index 0 and is stretched to 1000 wide,
                        // row 0 column 1 also has index 0 and is dropped, and the other four cells
                        // stay 500x333, giving five rectangles.
                        int cellIndex = narrow ? (columnCount / 2) * currentRow + currentColumn / 2 : currentRow / 2 * columnCount + currentColumn;
                        // The second cell of a merged pair, an odd column or odd row, gets no
                        // rectangle.
                        if (!(narrow ? currentColumn % 2 == 1 && cellIndex < emptyCells : currentRow % 2 == 1 && cellIndex < emptyCells)) {
                            Rect rect = new Rect();
                            rect.left = currentColumn * width;
                            rect.top = currentRow * height;
                            rect.right = rect.left + width;
                            rect.bottom = rect.top + height;

                            // Stretch a cell over its empty neighbour.
                            if (narrow) {
                                // The last column or row is never stretched, because it has no
                                // neighbour to take over.
                                if (currentColumn % 2 == 0 && cellIndex < emptyCells && currentColumn < columnCount - 1)
                                    rect.right += width;
                            } else {
                                if (currentRow % 2 == 0 && cellIndex < emptyCells && currentRow < rowCount - 1)
                                    rect.bottom += height;
                            }

                            rects.add(rect);
                        }
                        if (nextColumn >= columnCount) {
                            break;
                        }

                        column = nextColumn;
                    }
                }

                if (nextRow >= rowCount) break;

                row = nextRow;
            }
        }
        return rects;
    }

    /**
     * Grows the grid one step at a time until it has at least items cells, adding a row while
     * cells are no wider than desiredAspectRatio and a column otherwise. Example for 5 items in
     * 1000x1000: 1x1 (ratio 1) adds a row, 2x1 (ratio 2) adds a column, 2x2 (ratio 1) adds a row,
     * and 3x2 holds 6, so it stops.
     */
    private static final void adjustRowsAndColumns(IntRef rows, IntRef columns, int items, int layoutWidth, int layoutHeight, GalleryDynamicLayout galleryDynamicLayout) {
        while (true) {
            int rowCount = rows.element;
            int columnCount = columns.element;
            if (rowCount * columnCount >= items) {
                return;
            }
            float cellWidth = (float) layoutWidth / (float) columnCount;
            float cellHeight = (float) layoutHeight / (float) rowCount;
            if (cellWidth / cellHeight <= galleryDynamicLayout.desiredAspectRatio) {
                rows.element = rowCount + 1;
            } else {
                columns.element = columnCount + 1;
            }
        }
    }

    public GalleryDynamicLayout(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Portrait is assumed until update supplies the real orientation.
        this.isPortrait = true;
        this.desiredAspectRatio = 16.0f / 9.0f;
    }

    @Nullable
    public final GalleryDynamicLayoutAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onDetachedFromWindow() {
        // Lets the adapter remove its tiles and clear its user lists before the view detaches.
        GalleryDynamicLayoutAdapter galleryDynamicLayoutAdapter = this.adapter;
        if (galleryDynamicLayoutAdapter != null) {
            galleryDynamicLayoutAdapter.onDetached();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement follows the count stored by update, not the current number of children.
        if (this.count != 0) {

            for (IndexedValue indexedValue : CollectionsKt.withIndex(calculateChildren(getWidth(), getHeight(), this.count, this.isTablet))) {
                View childAt = getChildAt(indexedValue.getIndex());
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(((Rect) indexedValue.getValue()).width(), MeasureSpec.EXACTLY);
                int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(((Rect) indexedValue.getValue()).height(), MeasureSpec.EXACTLY);
                // A rectangle with no child at its index is skipped.
                if (childAt != null) {
                    childAt.measure(makeMeasureSpec, makeMeasureSpec2);
                }
                if (childAt != null) {
                    childAt.layout(((Rect) indexedValue.getValue()).left, ((Rect) indexedValue.getValue()).top, ((Rect) indexedValue.getValue()).right, ((Rect) indexedValue.getValue()).bottom);
                }
            }
        }
    }

    public final void setAdapter(@Nullable GalleryDynamicLayoutAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Rectangles come from the current width and height. views must be in display order; if it has
     * fewer entries than rectangles, the index exception ends the loop and the remaining
     * rectangles go unused.
     */
    public final void update(int count, boolean isTablet, boolean isPortrait, @NotNull List<? extends View> views) {
        Intrinsics.checkNotNullParameter(views, "views");
        this.count = count;
        this.isTablet = isTablet;
        this.isPortrait = isPortrait;
        if (this.count != 0) {
            try {
                for (IndexedValue indexedValue : CollectionsKt.withIndex(calculateChildren(getWidth(), getHeight(), this.count, this.isTablet))) {
                    View view = views.get(indexedValue.getIndex());
                    view.measure(View.MeasureSpec.makeMeasureSpec(((Rect) indexedValue.getValue()).width(), 1073741824), View.MeasureSpec.makeMeasureSpec(((Rect) indexedValue.getValue()).height(), 1073741824));
                    view.layout(((Rect) indexedValue.getValue()).left, ((Rect) indexedValue.getValue()).top, ((Rect) indexedValue.getValue()).right, ((Rect) indexedValue.getValue()).bottom);

                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }
}
