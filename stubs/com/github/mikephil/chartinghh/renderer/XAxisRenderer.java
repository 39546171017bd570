/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws the x axis: vertical grid lines, the axis line and the labels at their x positions; subclasses may draw a label their own way by overriding drawLabel.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.utils.MPPointF;
import com.github.mikephil.chartinghh.utils.Transformer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float[] positions() {
        float[] pts = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            pts[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        applyPaints();
        float[] pts = positions();
        Path path = new Path();
        for (int i = 0; i < pts.length; i += 2) {
            if (!mViewPortHandler.isInBoundsX(pts[i])) {
                continue;
            }
            path.reset();
            path.moveTo(pts[i], mViewPortHandler.contentBottom());
            path.lineTo(pts[i], mViewPortHandler.contentTop());
            c.drawPath(path, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        applyPaints();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyPaints();
        float yOffset = dp(mXAxis.getYOffset());
        float textHeight = mAxisLabelPaint.getFontSpacing();
        switch (mXAxis.getPosition()) {
            case TOP:
                drawLabels(c, mViewPortHandler.contentTop() - yOffset, new MPPointF(0.5f, 1f));
                break;
            case TOP_INSIDE:
                // Inside positions move by the label paint's font spacing in this stub, while
                // MPAndroidChart moves them by the axis's rotated label height, so rotated labels
                // can sit differently.
                drawLabels(c, mViewPortHandler.contentTop() + yOffset + textHeight, new MPPointF(0.5f, 1f));
                break;
            case BOTTOM:
                drawLabels(c, mViewPortHandler.contentBottom() + yOffset, new MPPointF(0.5f, 0f));
                break;
            case BOTTOM_INSIDE:
                drawLabels(c, mViewPortHandler.contentBottom() - yOffset - textHeight, new MPPointF(0.5f, 0f));
                break;
            default:
                drawLabels(c, mViewPortHandler.contentTop() - yOffset, new MPPointF(0.5f, 1f));
                drawLabels(c, mViewPortHandler.contentBottom() + yOffset, new MPPointF(0.5f, 0f));
                break;
        }
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] pts = positions();
        for (int i = 0; i < pts.length; i += 2) {
            if (mViewPortHandler.isInBoundsX(pts[i])) {
                String label = mXAxis.getFormattedLabel(i / 2);
                drawLabel(c, label, pts[i], pos, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    /** Draws one label; anchor (0..1, 0..1) says which point of the text box sits at x, y. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null) {
            return;
        }
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Only anchor.y is used here; horizontal placement comes from the CENTER alignment set in
        // the constructor, unlike MPAndroidChart's Utils.drawXAxisValue, which draws left-aligned
        // and shifts the text by anchor.x times its width.
        float top = y - anchor.y * lineHeight;
        int saveId = c.save();
        if (angleDegrees != 0f) {
            c.rotate(angleDegrees, x, y);
        }
        c.drawText(formattedLabel, x, top - fm.ascent, mAxisLabelPaint);
        c.restoreToCount(saveId);
    }
}
