/*
 * Draws an indicator bar under a row of tab child views, plus a full-width bottom border.
 * onPageScrolled stores the page position and scroll fraction, then asks for a redraw. onDraw
 * slides the bar and blends its colour between the current tab and the next one in proportion to
 * that fraction. Colours come from customColorizer when it is set, otherwise from
 * defaultColorizer; setSelectedIndicatorColors returns control to the default.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingTabStrip extends LinearLayout {

    /**
     * Works out to 0 dp, so the border rectangle drawn in onDraw has no height.
     */
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;

    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;

    public final SimpleTabColorizer defaultColorizer;
    public BookTestSlidingTabLayout.TabColorizer customColorizer;

    public int selectedPosition;
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // The border keeps the theme foreground's RGB but is made mostly transparent.
        final int defaultBottomBorderColor = toTranslucent(themeForegroundColor);

        defaultColorizer = new SimpleTabColorizer();
        // A single opaque colour, so every position maps to it (any position % 1 is 0).
        defaultColorizer.setColors(0xFF33B5E5);

        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // 3 dp. For example, at density 2.0 this gives 6 px.
        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    public static int toTranslucent(int themeForegroundColor) {
        // Keeps the RGB channels and replaces alpha with 0x26, which is 38 of 255, about 15%.
        return Color.argb(0x26, Color.red(themeForegroundColor),
                Color.green(themeForegroundColor), Color.blue(themeForegroundColor));
    }

    /**
     * ratio is the weight of color1. For example, ratio 0.25 mixing red 255 with red 0 gives
     * 63.75, which truncates to 63. Alpha is dropped, so the result is always opaque.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * position is the page on the left, and positionOffset is the fraction (0 to 1) scrolled
     * toward the next page.
     */
    public void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void setCustomColorizer(BookTestSlidingTabLayout.TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * An empty colors array makes getIndicatorColor divide by zero in its modulo.
     */
    public void setSelectedIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final BookTestSlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        if (childCount > 0) {
            // selectedPosition is expected to index an existing child.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The bar is interpolated only while scrolling and only when a tab exists to the
            // right.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // positionOffset weights nextColor, so an offset of 0.5 gives the midpoint of
                    // the two colours.
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // For example, left 0, next tab's left 200 and offset 0.25 give (int)(50 + 0) =
                // 50.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }

        // The border is drawn after the indicator, so it paints over it.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    public static class SimpleTabColorizer implements BookTestSlidingTabLayout.TabColorizer {
        public int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat by position. With two colours, position 3 gets colors[1].
            return colors[position % colors.length];
        }

        public void setColors(int... colors) {
            this.colors = colors;
        }
    }

}
