/*
 * Lays out child views as one main tile plus up to three side tiles. The rectangles are computed
 * from the view's size, the tile count and the portrait flag. update stores the count and
 * orientation and places the views list it receives right away; onLayout later recomputes the same
 * rectangles for the actual children, matched by index. Each rectangle becomes an exact measure
 * spec, so a child is measured to its tile's size before it is laid out. Configuration changes and
 * detachment are forwarded to the attached adapter, if one is set.
 */
package org.galsavik.sdk.widget.composite.layout.speaker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;

public final class SpeakerDynamicLayout extends ViewGroup {
    private boolean isTablet;
    /**
     * Starts as portrait until update sets it; chooses between stacked tiles and a left side
     * column.
     */
    private boolean isPortrait = true;
    /**
     * Tile count from the last update; zero makes onLayout and update place nothing.
     */
    private int count;

    // Splits the area into one main tile plus up to three side tiles; any count other than 1-3 uses the four-tile layout.
    private final List<Rect> calculateChildren(int width, int height, int count) {
        List<Rect> rectList = new ArrayList();

        // Rectangles are returned main tile first, and callers pair them with children or views by
        // list index.
        switch(count) {
            case 1:
                Rect rectF1 = new Rect();
                rectF1.left = 0;
                rectF1.top = 0;
                rectF1.right = width;
                rectF1.bottom = height;
                rectList.add(rectF1);
                return rectList;
            case 2:
                Rect rectF3 = new Rect();
                Rect rectF4 = new Rect();
                // Portrait stacks the halves top then bottom; landscape returns the right half
                // first, so the first child goes on the right.
                if (this.isPortrait) {
                    rectF3.left = 0;
                    rectF3.top = 0;
                    rectF3.right = width;
                    rectF3.bottom = height/2;
                    rectF4.left = 0;
                    rectF4.top = height/2;
                    rectF4.right = width;
                    rectF4.bottom = height;
                } else {
                    rectF4.left = 0;
                    rectF4.top = 0;
                    rectF4.right = width/2;
                    rectF4.bottom = height;
                    rectF3.left = width/2;
                    rectF3.top = 0;
                    rectF3.right = width;
                    rectF3.bottom = height;
                }
                rectList.add(rectF3);
                rectList.add(rectF4);
                return rectList;
            case 3:
                Rect rectF5 = new Rect();
                Rect rectF6 = new Rect();
                Rect rectF7 = new Rect();
                int grid = 0;
                int gridL = 0;

                if (this.isPortrait) {
                    // Portrait puts the side tiles in a bottom strip as tall as half the width, so
                    // each is square; e.g. 1080x1920 gives a 1080x1380 main tile and two 540x540
                    // tiles.
                    grid = width / 2;
                } else {
                    // Landscape uses a left column whose width is 16:9 against a third of the
                    // height, divided in this order; e.g. height 1080 gives 360*16/9 = 640, so the
                    // main tile spans 640 to width and the side tiles are 640x540.
                    gridL = (height / 3) * 16 / 9;
                }

                if (this.isPortrait) {
                    rectF5.left = 0;
                    rectF5.top = 0;
                    rectF5.right = width;
                    rectF5.bottom = height - grid;

                    rectF7.left = 0;
                    rectF7.top = height - grid;
                    rectF7.right = width / 2;
                    rectF7.bottom = height;

                    rectF6.left = width / 2;
                    rectF6.top = height - grid;
                    rectF6.right = width;
                    rectF6.bottom = height;
                } else {
                    rectF5.left = gridL;
                    rectF5.top = 0;
                    rectF5.right = width;
                    rectF5.bottom = height;

                    rectF7.left = 0;
                    rectF7.top = 0;
                    rectF7.right = gridL;
                    rectF7.bottom = height/2;

                    rectF6.left = 0;
                    rectF6.top = height/2;
                    rectF6.right = gridL;
                    rectF6.bottom = height;
                }
                // Order is main tile, then left or top side tile, then right or bottom side tile.
                rectList.add(rectF5);
                rectList.add(rectF7);
                rectList.add(rectF6);
                return rectList;
            default:
                Rect rectF8 = new Rect();
                Rect rectF9 = new Rect();
                Rect rectF10 = new Rect();
                Rect rectF11 = new Rect();
                int grid16 = 0;
                int gridL4 = 0;

                if (this.isPortrait) {
                    // Portrait again uses a bottom strip width/2 tall but split in thirds; e.g.
                    // width 1080 gives three 360x540 tiles, and the last one ends at width so any
                    // rounding remainder falls to it.
                    grid16 = width / 2;
                } else {
                    // Same column width as the three-tile case, but here the column is cut into
                    // three 16:9 tiles; e.g. height 1080 gives three 640x360 tiles.
                    gridL4 = (height / 3) * 16 / 9;
                }

                if (this.isPortrait) {
                    rectF8.left = 0;
                    rectF8.top = 0;
                    rectF8.right = width;
                    rectF8.bottom = height - grid16;

                    rectF10.left = 0;
                    rectF10.top = height - grid16;
                    rectF10.right = width / 3;
                    rectF10.bottom = height;

                    rectF11.left = width / 3;
                    rectF11.top = height - grid16;
                    rectF11.right = width / 3 * 2;
                    rectF11.bottom = height;

                    rectF9.left = width / 3 * 2;
                    rectF9.top = height - grid16;
                    rectF9.right = width;
                    rectF9.bottom = height;
                } else {
                    rectF8.left = gridL4;
                    rectF8.top = 0;
                    rectF8.right = width;
                    rectF8.bottom = height;

                    rectF10.left = 0;
                    rectF10.top = 0;
                    rectF10.right = gridL4;
                    rectF10.bottom = height/3;

                    rectF9.left = 0;
                    rectF9.top = height/3 * 2;
                    rectF9.right = gridL4;
                    rectF9.bottom = height;

                    rectF11.left = 0;
                    rectF11.top = height / 3;
                    rectF11.right = gridL4;
                    rectF11.bottom = height / 3 * 2;
                }
                // Order is main tile, then the side tiles from top or left to bottom or right.
                rectList.add(rectF8);
                rectList.add(rectF10);
                rectList.add(rectF11);
                rectList.add(rectF9);
                return rectList;
        }
    }

    /**
     * Optional; when null, configuration and detach events only reach the base class.
     */
    @Nullable
    private SpeakerDynamicLayoutAdapter adapter;

    @Nullable
    public final SpeakerDynamicLayoutAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@Nullable SpeakerDynamicLayoutAdapter speakerDynamicLayoutAdapter) {
        this.adapter = speakerDynamicLayoutAdapter;
    }

    /**
     * The adapter removes every child and rebuilds the tiles, so they pick up the new orientation
     * it reports.
     */
    @Override
    public void onConfigurationChanged(@Nullable Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.adapter != null) {
            this.adapter.onConfigurationChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The adapter clears the children and its user lists before the base class handles
        // detachment.
        if (this.adapter != null) {
            this.adapter.onDetached();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until update has stored a nonzero count.
        if (count == 0) {
            return;
        }
        // Uses this view's own width and height rather than l, t, r, b, because children are
        // positioned in this view's local coordinates.
        List<Rect> rect = calculateChildren(this.getWidth(), this.getHeight(), count);
        for(IndexedValue<Rect> rectIndexedValue : CollectionsKt.withIndex(rect)) {
            // getChildAt returns null for an index past the last child, so rectangles without a
            // child are skipped.
            View view = this.getChildAt(rectIndexedValue.getIndex());
            int width = MeasureSpec.makeMeasureSpec(rectIndexedValue.getValue().width(), MeasureSpec.EXACTLY);
            int height = MeasureSpec.makeMeasureSpec(rectIndexedValue.getValue().height(), MeasureSpec.EXACTLY);

            if (view != null) {
                view.measure(width, height);
            }
            if (view == null) {
                continue;
            }
            view.layout(rectIndexedValue.getValue().left, rectIndexedValue.getValue().top, rectIndexedValue.getValue().right, rectIndexedValue.getValue().bottom);
        }
    }

    /**
     * Stores the state read by onLayout, then measures and places the given views directly, using
     * the current size; a later onLayout repeats this for the real children.
     */
    public final void update(int countLocal, boolean isTabletLocal, boolean isPortraitLocal, @NotNull List<? extends View> views) {
        count = countLocal;
        isTablet = isTabletLocal;
        isPortrait = isPortraitLocal;
        // With zero tiles the new state is kept, but nothing is measured or placed.
        if (count == 0) return;
        // If views has fewer entries than rectangles, get throws and the loop stops: earlier views
        // stay placed, and the rest wait for onLayout.
        try {
            for (IndexedValue<Rect> rectIndexedValue : CollectionsKt.withIndex(calculateChildren(this.getWidth(), this.getHeight(), countLocal))) {
                View view = views.get(rectIndexedValue.getIndex());
                int width = MeasureSpec.makeMeasureSpec(rectIndexedValue.getValue().width(), MeasureSpec.EXACTLY);
                int height = MeasureSpec.makeMeasureSpec(rectIndexedValue.getValue().height(), MeasureSpec.EXACTLY);
                view.measure(width, height);
                view.layout(rectIndexedValue.getValue().left, rectIndexedValue.getValue().top, rectIndexedValue.getValue().right, rectIndexedValue.getValue().bottom);
            }
        } catch (IndexOutOfBoundsException e) {
        }

    }

    public SpeakerDynamicLayout(Context context, AttributeSet set, int i, int mask, DefaultConstructorMarker defaultConstructor) {
        // Bit 2 of mask replaces set with null, and bit 4 replaces i with 0.
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : i);
    }

    public SpeakerDynamicLayout(@NotNull Context context) {
        // Mask 6 applies both defaults.
        this(context, null, 0, 6, null);
    }

    public SpeakerDynamicLayout(@NotNull Context context, @Nullable AttributeSet set) {
        // Mask 4 applies only the default style value of 0.
        this(context, set, 0, 4, null);
    }

    public SpeakerDynamicLayout(@NotNull Context context, @Nullable AttributeSet set, int i) {
        super(context, set, i);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
