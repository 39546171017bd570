/*
 * A ViewGroup that places its visible children in an evenly spaced grid of equal cells. onMeasure
 * makes every visible child the size of the largest one. onLayout then tries column counts from
 * one upward, computes the horizontal and vertical gaps each count gives, and keeps the count
 * whose two gaps are closest, penalizing grids with empty cells. Children marked GONE are skipped
 * in both passes and get no cell.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends ViewGroup {
    /**
     * Written by onMeasure and read by onLayout, so layout depends on a measure pass having run
     * first.
     */
    public int maxChildWidth = 0;
    public int maxChildHeight = 0;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;

        final int paddingLeft = 0;
        final int paddingTop = 0;

        final int childCount = getChildCount();

        // left, top, right, bottom for the view
        int l, t, r, b;

        // viewCount
        int viewCount = 0;

        // 1. Work total number of views
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // skip the invisible child
            if (child.getVisibility() == GONE) {
                continue;
            }

            viewCount++;
        }

        // just only return, if viewCount is 0
        if (viewCount == 0) {
            return;
        }

        // 2. Work best column and row count
        int bestC = 1;
        int bestDiff = Integer.MAX_VALUE;
        int bestR = 0;
        int bestRealPadY = 0;
        int bestRealPadX = 0;

        int row = 0;
        int column = 1;
        while (true) {
            // 2.1 work real horizontal and vertical padding between the views
            row = ((viewCount - 1) / column) + 1;

            int padX = width - maxChildWidth * column;
            int realPadX = (padX / (column + 1));

            int padY = height - maxChildHeight * row;
            int realPadY = (padY / (row + 1));

            // Example: a 1000 x 600 layout with 200 x 150 cells and 4 views, tried with 2 columns,
            // gives 2 rows, realPadX (1000 - 400) / 3 = 200 and realPadY (600 - 300) / 3 = 100, so
            // diff = 100. If the grid has empty cells, diff is multiplied by 10.
            int diff = Math.abs(realPadY - realPadX);
            if ((row*column) != viewCount) {
                diff *= 10;
            }

            // 2.2 update the bestC if the diff is more smaller
            if (diff < bestDiff) {
                bestDiff = diff;
                bestC = column;
                bestR = row;
                bestRealPadX = realPadX;
                bestRealPadY = realPadY;
            } else {
                // otherwise, break
                break;
            }

            // 2.3 just only at one row, return
            if (bestR == 1) {
                // Once every view fits in one row, more columns would only add empty cells.
                break;
            }

            // 2.4 add one for next measurement
            column++;
        }

        // 3. work horizontal and vertical padding
        final int paddingX = Math.max(0, bestRealPadX);
        final int paddingY = Math.max(0, bestRealPadY);

        // 4. child width and height
        final int childMeasuredWidth = (width - ((bestC + 1) * paddingX)) / bestC;
        final int childMeasuredHeight = (height - ((bestR + 1) * paddingY)) / bestR;

        // 5. layout views
        for (int i = 0, j = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            // skip the invisible child
            if (child.getVisibility() == GONE) {
                continue;
            }

            // work top left for current view
            row = j / bestC;
            column = j % bestC;

            l = paddingLeft +(paddingX * (column + 1))+ (childMeasuredWidth * column);
            t = paddingTop + (paddingY * (row + 1)) + (childMeasuredHeight * row);

            // When there is no gap, the last column or row is stretched to the edge to take up the
            // pixels lost to rounding.
            if (paddingX == 0 && column == bestC - 1) {
                r = width;
            } else {
                r = l + childMeasuredWidth;
            }

            if (paddingY == 0 && row == bestR - 1) {
                b = height;
            } else {
                b = t + childMeasuredHeight;
            }

            // layout
            child.layout(l, t, r, b);
            j++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset on each measure, because these fields keep their values between passes.
        maxChildWidth = 0;
        maxChildHeight = 0;

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The first pass uses AT_MOST to learn each child's natural size; the second pass uses
        // EXACTLY to force every child to the largest size.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            // skip the invisible child
            if (child.getVisibility() == GONE) {
                continue;
            }

            // measure child
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // update the max child width and height
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }

        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            // skip the invisible child
            if (child.getVisibility() == GONE) {
                continue;
            }

            // measure child
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        // Reports one cell's size resolved against the parent's specs; an EXACTLY spec from the
        // parent overrides it with the full given size.
        setMeasuredDimension(
                resolveSize(maxChildWidth, widthMeasureSpec),
                resolveSize(maxChildHeight, heightMeasureSpec)
        );
    }

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
