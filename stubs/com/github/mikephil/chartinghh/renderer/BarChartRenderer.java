/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws bar sets: one bar per entry, centred on its x and as wide as the bar width, stacked entries as coloured segments, with borders and values.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.chartinghh.charts.BarLineChartBase;
import com.github.mikephil.chartinghh.data.BarData;
import com.github.mikephil.chartinghh.data.BarEntry;
import com.github.mikephil.chartinghh.data.CombinedData;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chartinghh.utils.Transformer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    private final BarLineChartBase<?> mChart;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    BarChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler, Paint renderPaint) {
        super(viewPortHandler, renderPaint);
        mChart = chart;
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    private BarData barData() {
        Object data = mChart.getData();
        if (data instanceof BarData) {
            return (BarData) data;
        }
        return data instanceof CombinedData ? ((CombinedData) data).getBarData() : null;
    }

    /** The pixel rectangle of the bar between y values from and to at x. */
    private RectF rect(Transformer trans, float x, float from, float to, float barWidth) {
        float[] pts = {x - barWidth / 2f, to, x + barWidth / 2f, from};
        trans.pointValuesToPixel(pts);
        return new RectF(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = barData();
        if (data == null) {
            return;
        }
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mBorderPaint.setColor(set.getBarBorderColor());
            mBorderPaint.setStrokeWidth(dp(set.getBarBorderWidth()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float pos = 0f, neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from, to;
                    if (vals[k] >= 0) {
                        from = pos;
                        to = pos += vals[k];
                    } else {
                        from = neg;
                        to = neg += vals[k];
                    }
                    RectF bar = rect(trans, e.getX(), from, to, data.getBarWidth());
                    if (!mViewPortHandler.isInBoundsX(bar.right) && !mViewPortHandler.isInBoundsX(bar.left)) {
                        continue;
                    }
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getColor(e.isStacked() ? k : i));
                    c.drawRect(bar, mRenderPaint);
                    if (set.getBarBorderWidth() > 0f) {
                        c.drawRect(bar, mBorderPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws values for every entry in view, without the library's check against the chart's
     * maximum visible value count.
     */
    @Override
    public void drawValues(Canvas c) {
        BarData data = barData();
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY()};
                trans.pointValuesToPixel(pt);
                if (!mViewPortHandler.isInBoundsX(pt[0])) {
                    continue;
                }
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                c.drawText(text, pt[0], e.getY() >= 0 ? pt[1] - dp(4f) : pt[1] + mValuePaint.getTextSize(), mValuePaint);
            }
        }
    }

    /**
     * Unlike the library, this neither skips sets whose highlighting is off nor fills the bar in
     * the set's highlight colour and alpha; it outlines the span from zero to the entry's y with
     * the shared fixed-colour stroke paint.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = barData();
        if (data == null) {
            return;
        }
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX());
            if (e == null) {
                continue;
            }
            RectF bar = rect(mChart.getTransformer(set.getAxisDependency()), e.getX(), 0f, e.getY(), data.getBarWidth());
            c.drawRect(bar, mHighlightPaint);
        }
    }
}
