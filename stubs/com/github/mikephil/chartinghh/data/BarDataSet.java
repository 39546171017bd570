/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a series of bars (stacked where its entries hold several values) with their border.
 */
package com.github.mikephil.chartinghh.data;

import android.graphics.Color;
import com.github.mikephil.chartinghh.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mBarBorderColor = Color.BLACK;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** For stacked entries the range runs over the stack's lowest and highest ends. */
    @Override
    public void calcMinMax() {
        super.calcMinMax();
        for (BarEntry e : mValues) {
            if (e.isStacked()) {
                float neg = 0f, pos = 0f;
                for (float v : e.getYVals()) {
                    if (v < 0) neg += v; else pos += v;
                }
                mYMin = Math.min(mYMin, neg);
                mYMax = Math.max(mYMax, pos);
            }
        }
    }

    /** Colour of the shadow drawn behind each bar when shadows are drawn. */
    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    public void setBarBorderColor(int color) {
        mBarBorderColor = color;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    public void setBarBorderWidth(float width) {
        mBarBorderWidth = width;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public boolean isStacked() {
        for (BarEntry e : mValues) {
            if (e.isStacked()) {
                return true;
            }
        }
        return false;
    }
}
