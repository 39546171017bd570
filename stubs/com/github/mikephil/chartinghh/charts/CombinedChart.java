/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a chart of bar data and line data together; the x range leaves half a bar free at each end.
 */
package com.github.mikephil.chartinghh.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.chartinghh.data.BarData;
import com.github.mikephil.chartinghh.data.CombinedData;
import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.data.LineData;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.interfaces.datasets.IDataSet;
import com.github.mikephil.chartinghh.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    private boolean mHighlightFullBarEnabled;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CombinedChartRenderer(this, mViewPortHandler);
    }

    /** A touch on a stacked bar highlights the whole bar, not one segment (this stand-in always does). */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        BarData bars = getBarData();
        if (bars != null && mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin() - bars.getBarWidth() / 2f, mData.getXMax() + bars.getBarWidth() / 2f);
        }
    }

    /** Highlights index the sets of the line data (data index 0) and the bar data (1) apart. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight h = super.getHighlightByTouchPoint(x, y);
        if (h == null) {
            return null;
        }
        int lineSets = getLineData() == null ? 0 : getLineData().getDataSetCount();
        boolean bar = h.getDataSetIndex() >= lineSets;
        int index = bar ? h.getDataSetIndex() - lineSets : h.getDataSetIndex();
        return new Highlight(h.getX(), h.getY(), index, bar ? 1 : 0);
    }

    @Override
    protected IDataSet<? extends Entry> dataSetFor(Highlight h) {
        if (mData == null) {
            return null;
        }
        if (h.getDataIndex() == 1) {
            return getBarData() == null ? null : getBarData().getDataSetByIndex(h.getDataSetIndex());
        }
        if (h.getDataIndex() == 0) {
            return getLineData() == null ? null : getLineData().getDataSetByIndex(h.getDataSetIndex());
        }
        return super.dataSetFor(h);
    }
}
