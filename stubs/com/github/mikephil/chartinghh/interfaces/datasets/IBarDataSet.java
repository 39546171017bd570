/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * what the bar renderer reads from a bar data set.
 */
package com.github.mikephil.chartinghh.interfaces.datasets;

import com.github.mikephil.chartinghh.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    int getBarBorderColor();

    float getBarBorderWidth();

    boolean isStacked();
}
