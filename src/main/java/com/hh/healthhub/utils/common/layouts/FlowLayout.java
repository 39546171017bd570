/*
 * Arranges children from left to right and wraps them onto a new row when the next child would
 * pass the available width. onMeasure does the placement: it measures each child, stores the
 * child's top-left corner in its FlowLayout.LayoutParams, and sizes the container from the widest
 * row and the total height. onLayout only reads those stored positions, so it depends on a measure
 * pass having run first. The horizontal and vertical gaps come from styled attributes, and a
 * child's params can override the gap after it or force a line break after it.
 */
package com.hh.healthhub.utils.common.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Styleable;

public class FlowLayout extends ViewGroup {

    public final int horizontalSpacing;
    public final int verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, Styleable.FlowLayout);

        try {
            // Index 0 gives the gap between items in a row and index 3 the gap between rows, both
            // in pixels and 0 when absent.
            horizontalSpacing = styledAttributes.getDimensionPixelSize(0, 0);
            verticalSpacing = styledAttributes.getDimensionPixelSize(3, 0);
        } finally {
            styledAttributes.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for(int i = 0; i < count; i++ ){
            View child = getChildAt(i);
            // The stored positions already include padding, because onMeasure starts x and y at
            // the left and top padding.
            LayoutParams params = (LayoutParams)child.getLayoutParams();
            int x = params.x;
            int y = params.y;

            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The right edge a child may reach before the row wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps, not even after a child that requests newLine,
        // so every child stays in one row.
        boolean countMaxWidth = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, maxChildWidth = 0, hSpace = 0;
        boolean newLine = false, afterNewLine = false;

        for(int i = 0, count = getChildCount(); i < count; i++){
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            LayoutParams params = (LayoutParams)child.getLayoutParams();
            hSpace = horizontalSpacing;
            // Params built from XML or the (int, int) constructor default itemSpacing to -1,
            // meaning the container spacing applies.
            if(params.itemSpacing >= 0)
                hSpace = params.itemSpacing;

            // afterNewLine holds the previous child's request for a line break
            if(countMaxWidth && (afterNewLine || x + child.getMeasuredWidth() > maxWidth)){
                // Example: width 300 EXACTLY, 10 px padding, hSpace 8, three children 120 wide.
                // maxWidth is 290, the first child sits at x 10 and the second at 138. The third
                // would end at 266 + 120 = 386 > 290, so it wraps: the finished row's width 266 -
                // 8 = 258 is recorded and x returns to 10.
                y += rowHeight + verticalSpacing;
                maxChildWidth = Math.max(maxChildWidth, x - hSpace);
                x = getPaddingLeft();
                newLine = true;
                rowHeight = 0;
            }else{
                newLine = false;
            }

            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            params.x = x;
            params.y = y;

            // The gap is added after every child, which is why hSpace is subtracted again whenever
            // a row's width is taken.
            x += child.getMeasuredWidth() + hSpace;
            afterNewLine = params.newLine;
        }

        // Continuing the example, the last row ends at 138 - 8 = 130, so the width is max(258,
        // 130) + 10 right padding = 268 before resolveSize applies the spec.
        int measuredWidth = Math.max(maxChildWidth, x - hSpace);

        measuredWidth += getPaddingRight();
        // The height is the last row's top, plus that row's tallest child, plus the bottom
        // padding.
        int maxHeight = y + rowHeight + getPaddingBottom();

        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Only width and height are copied. itemSpacing is left at -1 and newLine at false.
        return new LayoutParams(params.width, params.height);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // When a child is added with any other params, they are replaced through
        // generateLayoutParams, and the casts in onMeasure and onLayout depend on that.
        return params instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int x;           // layout position
        public int y;           // layout position
        public int itemSpacing; // can be used to override horizontalSpacing of FlowLayout
        public boolean newLine; // should new line start after this child?

        public LayoutParams(int width, int height) {
            super(width, height);
            itemSpacing = -1;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.FlowLayout_LayoutParams);

            try {
                // Index 1 holds the per-item spacing, defaulting to -1, and index 0 the line-break
                // flag, defaulting to false.
                itemSpacing = typedArray.getDimensionPixelSize(1, -1);
                newLine = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
        }
    }
}
