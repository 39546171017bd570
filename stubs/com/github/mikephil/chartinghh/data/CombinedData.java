/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * line data and bar data drawn in one chart.
 */
package com.github.mikephil.chartinghh.data;

import com.github.mikephil.chartinghh.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    /** The line data and the bar data, those that are set, in that order. */
    public List<BarLineScatterCandleBubbleData<?>> getAllData() {
        List<BarLineScatterCandleBubbleData<?>> all = new ArrayList<>();
        if (mLineData != null) {
            all.add(mLineData);
        }
        if (mBarData != null) {
            all.add(mBarData);
        }
        return all;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        for (BarLineScatterCandleBubbleData<?> data : getAllData()) {
            sets.addAll(data.getDataSets());
        }
        return sets;
    }
}
