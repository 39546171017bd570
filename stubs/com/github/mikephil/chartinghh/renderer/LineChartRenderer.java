/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws line sets: the line (straight, stepped or curved), the fill below it, the circles at the points and the values.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import com.github.mikephil.chartinghh.charts.BarLineChartBase;
import com.github.mikephil.chartinghh.data.CombinedData;
import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.data.LineData;
import com.github.mikephil.chartinghh.data.LineDataSet;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.interfaces.datasets.ILineDataSet;
import com.github.mikephil.chartinghh.utils.Transformer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    private final BarLineChartBase<?> mChart;

    public LineChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
    }

    LineChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler, Paint renderPaint) {
        super(viewPortHandler, renderPaint);
        mChart = chart;
    }

    private LineData lineData() {
        Object data = mChart.getData();
        if (data instanceof LineData) {
            return (LineData) data;
        }
        return data instanceof CombinedData ? ((CombinedData) data).getLineData() : null;
    }

    private float[] pixels(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = lineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixels(set);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            float px = pts[i - 2], py = pts[i - 1], x = pts[i], y = pts[i + 1];
            switch (set.getMode()) {
                case STEPPED:
                    line.lineTo(x, py);
                    line.lineTo(x, y);
                    break;
                // Both curved modes get the same curve, with both control points at the midpoint
                // x; the library's CUBIC_BEZIER instead shapes each segment from the neighbouring
                // points and the set's cubic intensity.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float mid = px + (x - px) / 2f;
                    line.cubicTo(mid, py, mid, y, x, y);
                    break;
                default:
                    line.lineTo(x, y);
                    break;
            }
        }
        if (set.isDrawFilledEnabled()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // The fill reaches down to the axis minimum, capped at the content bottom; the library
            // asks the set's fill formatter, whose default fills to zero when the data spans both
            // signs.
            float[] base = {0f, mChart.getAxis(set.getAxisDependency()).getAxisMinimum()};
            trans.pointValuesToPixel(base);
            float bottom = Math.min(base[1], mViewPortHandler.contentBottom());
            Path fill = new Path(line);
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saveId = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
                c.restoreToCount(saveId);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                // Alpha is fixed at 85, the library's default, instead of being read from the
                // set's fill alpha.
                mRenderPaint.setColor((85 << 24) | (set.getFillColor() & 0xffffff));
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            float radius = dp(set.getCircleRadius());
            for (int i = 0; i < pts.length; i += 2) {
                mRenderPaint.setColor(set.getCircleColor(i / 2));
                c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pts[i], pts[i + 1], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = lineData();
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            float[] pts = pixels(set);
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(4f);
            for (int i = 0; i < pts.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pts[i])) {
                    continue;
                }
                Entry e = set.getEntryForIndex(i / 2);
                String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                c.drawText(text, pts[i], pts[i + 1] - lift, mValuePaint);
            }
        }
    }

    /**
     * Draws only a vertical line at each highlight's drawX with the fixed paint; the library also
     * honours the set's highlight switch, colour, width and horizontal indicator.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            drawHighlightLine(c, h);
        }
    }
}
