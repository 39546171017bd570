/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * turns an entry's value into the text drawn beside it.
 */
package com.github.mikephil.chartinghh.formatter;

import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
