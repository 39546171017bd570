/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws combined data: the bars first, then the lines, both with this renderer's paint.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Canvas;
import com.github.mikephil.chartinghh.charts.BarLineChartBase;
import com.github.mikephil.chartinghh.data.CombinedData;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {

    private final BarChartRenderer mBarRenderer;
    private final LineChartRenderer mLineRenderer;

    public CombinedChartRenderer(BarLineChartBase<CombinedData> chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mBarRenderer = new BarChartRenderer(chart, viewPortHandler, mRenderPaint);
        mLineRenderer = new LineChartRenderer(chart, viewPortHandler, mRenderPaint);
    }

    @Override
    public void drawData(Canvas c) {
        mBarRenderer.drawData(c);
        mLineRenderer.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        mBarRenderer.drawValues(c);
        mLineRenderer.drawValues(c);
    }

    /** Each highlight goes to the renderer of the data it came from (0 lines, 1 bars). */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        List<Highlight> lines = new ArrayList<>();
        List<Highlight> bars = new ArrayList<>();
        for (Highlight h : indices) {
            (h.getDataIndex() == 1 ? bars : lines).add(h);
        }
        mBarRenderer.drawHighlighted(c, bars.toArray(new Highlight[0]));
        mLineRenderer.drawHighlighted(c, lines.toArray(new Highlight[0]));
    }
}
