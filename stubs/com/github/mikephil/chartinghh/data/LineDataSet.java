/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a line: width, drawing mode, circles at the points and the fill below.
 */
package com.github.mikephil.chartinghh.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.github.mikephil.chartinghh.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 4f;
    private List<Integer> mCircleColors = new ArrayList<>();
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Line width in dp, 0.2..10. */
    public void setLineWidth(float width) {
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    /**
     * Returns the width in dp as it was stored, and the renderer here applies dp() itself; the
     * library converts to pixels in setLineWidth, so its getter yields pixels.
     */
    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /** Circle radius in dp, at least 1. */
    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            mCircleRadius = radius;
        }
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    /** The circle colour of the first point. */
    public int getCircleColor() {
        return mCircleColors.get(0);
    }

    @Override
    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    /**
     * The line renderer here reads none of the fields below: holes are drawn white at half the
     * circle radius, no dash effect is applied, and the highlight line keeps its own fixed colour
     * and width, whereas the library's renderer uses all of them.
     */
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleHoleRadius = 2f;
    private android.graphics.DashPathEffect mDashPathEffect;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private boolean mDrawHorizontalHighlightIndicator = true;
    private float mHighlightLineWidth = 0.5f;

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCircleHoleRadius(float radius) {
        if (radius >= 0.5f) {
            mCircleHoleRadius = radius;
        }
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    /** Draws the line dashed: segments lineLength long with spaceLength gaps, starting at phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new android.graphics.DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public boolean isDashedLineEnabled() {
        return mDashPathEffect != null;
    }

    public android.graphics.DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }
}
