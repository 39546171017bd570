package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the visible children in an even grid. Every child gets the size of the largest child,
 * and the spare space is spread between them.
 */
public class DashboardLayout extends ViewGroup {
    public int maxChildWidth = 0;
    public int maxChildHeight = 0;

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Calculate the number of rows/columns that fit best
     * Determines how much space to add between children
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int gridWidth = r - l; // space for children
        final int gridHeight = b - t;
        final int childCount = getChildCount();

        // get visible children
        int visibleChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() != View.GONE) {
                visibleChildCount++;
            }
        }

        if (visibleChildCount == 0) {
            return;
        }

        // add columns as long as the spacing keeps getting more even
        int lastBestSpace = Integer.MAX_VALUE;
        int columns = 1;
        int rows;
        int spaceH; // horizontal spacing
        int spaceV; // vertical spacing
        while (true) {
            // Ceiling division: 5 children in 2 columns need 3 rows.
            rows = (visibleChildCount - 1) / columns + 1;

            int h = gridWidth - maxChildWidth * columns;
            spaceH = h / (columns + 1);
            spaceV = (gridHeight - maxChildHeight * rows) / (rows + 1);

            // don't compare width/height directly
            // compare the difference of the spacings
            int new_best = Math.abs(spaceV - spaceH);
            if (rows * columns != visibleChildCount) {
                new_best *= 10; // prefer grids without empty cells
            }

            // On the first pass lastBestSpace is Integer.MAX_VALUE, so each later column count is
            // compared with the one before it. Example: 4 children of 100x100 in 400x400 give a
            // difference of 150 for 1 column and 0 for 2 columns. For 3 columns the difference is
            // 41, times 10 because 6 cells do not equal 4 children, so the loop settles on 2
            // columns.
            if (new_best >= lastBestSpace) {
                // the previous column count fit better
                columns--;
                rows = (visibleChildCount - 1) / columns + 1;
                spaceH = (gridWidth - maxChildWidth * columns) / (columns + 1);
                spaceV = (gridHeight - maxChildHeight * rows) / (rows + 1);
                break;
            }

            if (rows == 1) {
                // one row is the best it can get
                break;
            }

            columns++;
            lastBestSpace = new_best;
        }

        // sanity checks
        spaceH = Math.max(0, spaceH);
        spaceV = Math.max(0, spaceV);

        // calculate children width and height
        int childWidth = ((gridWidth) - spaceH
                * (columns + 1)) / columns;
        int childHeight = ((gridHeight) - spaceV
                * (rows + 1)) / rows;
        int visibleIndex = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            // find position of child
            int column = visibleIndex % columns;
            int row = visibleIndex / columns;
            int cx = column * childWidth + spaceH * (column + 1);
            int cy = row * childHeight + spaceV * (row + 1);


            // When no spacing is left, the last column and row reach this layout's own right and
            // bottom edge, so the remainder of the division does not leave a gap.
            int cr = spaceH == 0 && column == columns - 1 ? gridWidth : cx + childWidth;
            int cb = spaceV == 0 && row == rows - 1 ? gridHeight : cy + childHeight;

            child.layout(cx, cy,
                    cr, cb);

            visibleIndex++;
        }
    }

    /**
     * Measures every visible child to find the largest size, then
     * measures them all again at exactly that size
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on every pass so that a child which has shrunk or become GONE no longer affects
        // the maximum.
        maxChildWidth = 0;
        maxChildHeight = 0;

        int wSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.AT_MOST);
        int hSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.AT_MOST);
        int childCount = getChildCount();

        // Measure once to find the maximum child size.

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            child.measure(wSpec, hSpec);
            maxChildWidth = Math.max(maxChildWidth,
                    child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight,
                    child.getMeasuredHeight());
        }

        // The second pass forces every visible child to exactly the largest measured size, which
        // is the size onLayout works from.
        wSpec = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
        hSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);

        // Measure again for each visible child.

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            child.measure(wSpec, hSpec);
        }

        setMeasuredDimension(
                resolveSize(maxChildWidth, widthMeasureSpec),
                resolveSize(maxChildHeight, heightMeasureSpec));
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
