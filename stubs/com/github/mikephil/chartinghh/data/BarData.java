/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * the bar sets of a chart and the width of one bar in x units; the sets of one x stand side by side, a group as wide as the sets' bars together.
 */
package com.github.mikephil.chartinghh.data;

import com.github.mikephil.chartinghh.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /** The width, in x units, of the bars that stand at one x: one bar per data set. */
    public float getGroupWidth() {
        return getDataSetCount() * mBarWidth;
    }
}
