/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a vertical axis, on the left or the right, which data sets are plotted against.
 */
package com.github.mikephil.chartinghh.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mXOffset = 0f;
        mSpaceMin = 0f;
        mSpaceMax = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Deprecated in the library: true fixes the axis minimum at 0, false lets it follow the data. */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }

    /** Leaves 10% of the data's range free above and below, unless a bound is fixed. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        mSpaceMin = range / 100f * 10f;
        mSpaceMax = range / 100f * 10f;
        super.calculate(dataMin, dataMax);
    }
}
