/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws a y axis: horizontal grid lines, the axis line and the labels beside the content.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.chartinghh.components.YAxis;
import com.github.mikephil.chartinghh.utils.Transformer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private float[] positions() {
        float[] pts = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            pts[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        applyPaints();
        float[] pts = positions();
        Path path = new Path();
        // Every entry gets a line and nothing is clipped, unlike MPAndroidChart, which clips the y
        // grid to the content area.
        for (int i = 1; i < pts.length; i += 2) {
            path.reset();
            path.moveTo(mViewPortHandler.contentLeft(), pts[i]);
            path.lineTo(mViewPortHandler.contentRight(), pts[i]);
            c.drawPath(path, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        applyPaints();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyPaints();
        float xOffset = dp(mYAxis.getXOffset()) + dp(2f);
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.offsetLeft() - xOffset : mViewPortHandler.contentRight() + xOffset;
        float[] pts = positions();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float centre = (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, pts[i * 2 + 1] - centre, mAxisLabelPaint);
        }
    }

    /** The widest label's width in pixels, for the chart's offsets. */
    public float getRequiredWidthSpace() {
        applyPaints();
        float max = 0f;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            max = Math.max(max, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        // This adds an extra 2 dp and applies no bounds; MPAndroidChart's
        // YAxis.getRequiredWidthSpace takes the longest label plus twice the x offset, then clamps
        // to the axis's minimum and maximum width.
        return max + dp(mYAxis.getXOffset()) * 2f + dp(2f);
    }
}
