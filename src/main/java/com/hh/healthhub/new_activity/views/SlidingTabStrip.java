package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the tab indicator (underline) and a divider line between tabs.
 * These elements are drawn on this view's Canvas underneath the tab titles
 * that are laid out as its children.
 */
public class SlidingTabStrip extends LinearLayout {

    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    private static final int BOTTOM_BORDER_THICKNESS_DIPS = 2;
    private static final int SLIDING_TABS_INDICATOR_COLOR = 0xFF11A8AB;
    private static final float SLIDING_TABS_DIVIDER_HEIGHT_RATIO = 0.5f;
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 8;
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;
    public final int indicatorThickness;
    public final Paint indicatorPaint;
    public final float dividerHeightRatio;
    public final Paint dividerPaint;
    public final int bottomBorderColor;
    public final DefaultTabColorizer defaultColorizer;
    public int selectedPosition;
    public float positionOffset;
    public SlidingTabLayout.TabColorizer customTabColorizer;

    public SlidingTabStrip(final Context context) {
        this(context, null);
    }

    /**
     * Method to blend two colors, taking the difference between them to determine the new color.
     *
     * @param colorOne colorOne
     * @param colorTwo colorTwo
     * @param ratio    ratio
     * @return color
     */
    public static int blendColors(final int colorOne, final int colorTwo, final float ratio) {
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(colorOne) * ratio) + (Color.red(colorTwo) * inverseRatio);
        final float g = (Color.green(colorOne) * ratio) + (Color.green(colorTwo) * inverseRatio);
        final float b = (Color.blue(colorOne) * ratio) + (Color.blue(colorTwo) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        this.bottomBorderColor = withAlpha(themeForegroundColor,
                DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);

        this.defaultColorizer = new DefaultTabColorizer();
        this.defaultColorizer.setIndicatorColorArray(new int[]{SLIDING_TABS_INDICATOR_COLOR});
        this.defaultColorizer
                .setDividerColorArray(withAlpha(themeForegroundColor,
                        DEFAULT_DIVIDER_COLOR_ALPHA));

        this.bottomBorderThickness = (int) (density * BOTTOM_BORDER_THICKNESS_DIPS);
        this.bottomBorderPaint = new Paint();
        this.bottomBorderPaint.setColor(this.bottomBorderColor);

        this.indicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        this.indicatorPaint = new Paint();

        this.dividerHeightRatio = SLIDING_TABS_DIVIDER_HEIGHT_RATIO;
        this.dividerPaint = new Paint();
        this.dividerPaint.setStrokeWidth((int) (1 * density));
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    public static int withAlpha(final int color, final byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setPositionOffset(final int position, final float newPositionOffset) {
        this.selectedPosition = position;
        this.positionOffset = newPositionOffset;
        invalidate();
    }

    /**
     * Set the custom {@link SlidingTabLayout.TabColorizer} to be used.
     * <p>
     * If you only require simple custmisation then you can use
     * {@link #setDividerColors(int...)} and {@link #setIndicatorColors(int...)} to achieve
     * similar effects.
     *
     * @param customTabColorizer colorizer
     */
    public void setCustomTabColorizer(final SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Set the colors to be used for tab dividers. These will be used as a
     * replacement of the {@link SlidingTabLayout.TabColorizer} currently in use.
     *
     * @param colors colors_array
     */
    public void setDividerColors(final int... colors) {
        this.customTabColorizer = null;
        this.defaultColorizer.setDividerColorArray(colors);
        invalidate();
    }

    /**
     * Set the colors to be used for tab indicators. These will be used as a
     * replacement of the {@link SlidingTabLayout.TabColorizer} currently in use.
     *
     * @param colors colors
     */
    public void setIndicatorColors(final int... colors) {
        this.customTabColorizer = null;
        this.defaultColorizer.setIndicatorColorArray(colors);
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final int dividerHeightPx = (int) (Math.min(
                Math.max(0f, this.dividerHeightRatio), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = this.customTabColorizer != null
                ? this.customTabColorizer : this.defaultColorizer;

        // Draw indicator line
        if (childCount > 0) {
            final View selectedTitle = getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer
                    .getIndicatorColor(this.selectedPosition);

            if (this.positionOffset > 0f
                    && this.selectedPosition < (getChildCount() - 1)) {
                final int nextColor = tabColorizer
                        .getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, this.positionOffset);
                }

                // Draw the selection partway between the tabs
                final View nextTitle = getChildAt(this.selectedPosition + 1);
                left = (int) ((this.positionOffset * nextTitle.getLeft()) + ((1.0f - this.positionOffset) * left));
                right = (int) ((this.positionOffset * nextTitle.getRight()) + ((1.0f - this.positionOffset) * right));
            }

            this.indicatorPaint.setColor(color);

            canvas.drawRect(left, height - this.indicatorThickness, right,
                    height, this.indicatorPaint);
        }

        // Draw the bottom border line
        canvas.drawRect(0, height - this.bottomBorderThickness, getWidth(),
                height, this.bottomBorderPaint);

        final int separatorTop = (height - dividerHeightPx) / 2;

        // Draw the dividers between the tabs
        for (int i = 0; i < (childCount - 1); i++) {
            final View child = getChildAt(i);
            this.dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop,
                    child.getRight(), separatorTop + dividerHeightPx,
                    this.dividerPaint);
        }
    }

    public static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        @Override
        public final int getIndicatorColor(final int position) {
            return this.indicatorColors[position % this.indicatorColors.length];
        }

        @Override
        public final int getDividerColor(final int position) {
            return this.dividerColors[position % this.dividerColors.length];
        }

        public void setDividerColorArray(final int... colors) {
            this.dividerColors = colors;
        }

        public void setIndicatorColorArray(final int... colors) {
            this.indicatorColors = colors;
        }
    }
}
