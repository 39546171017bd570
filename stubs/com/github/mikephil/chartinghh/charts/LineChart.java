/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a chart of line sets.
 */
package com.github.mikephil.chartinghh.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.chartinghh.data.LineData;
import com.github.mikephil.chartinghh.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new LineChartRenderer(this, mViewPortHandler);
    }

    public LineData getLineData() {
        return mData;
    }
}
