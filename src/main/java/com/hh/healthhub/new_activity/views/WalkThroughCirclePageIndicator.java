package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The row of dots under the walkthrough slides: one dot per slide, the current one filled. The
 * slide count is given by setItemCount (the pagers loop endlessly, so their own count is not the
 * number of slides); until then the attached group's child count is used.
 */
public class WalkThroughCirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewGroup viewGroup;
    private int itemCount = -1;
    private int currentItem;

    public WalkThroughCirclePageIndicator(Context context) {
        this(context, null);
    }

    public WalkThroughCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalkThroughCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.argb(102, 255, 255, 255));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewGroup(ViewGroup group) {
        viewGroup = group;
        invalidate();
    }

    public void setItemCount(int count) {
        itemCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    /** Drops the pager so that the screen can be collected. */
    public void release() {
        viewGroup = null;
    }

    private int count() {
        if (itemCount >= 0) {
            return itemCount;
        }
        return viewGroup == null ? 0 : viewGroup.getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // Dots are spaced by four radii (one diameter of gap).
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count * 4 - 2) * radius + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        int selected = Math.floorMod(currentItem, count);
        float rowWidth = (count * 4 - 2) * radius;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * 4 * radius, centerY, radius, i == selected ? fillPaint : pagePaint);
        }
    }
}
