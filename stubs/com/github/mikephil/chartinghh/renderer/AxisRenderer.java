/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws an axis's grid lines, axis line and labels.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Paint;
import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.utils.Transformer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

/**
 * Only fills its paints from the axis and declares no drawing methods, whereas the library's
 * AxisRenderer declares abstract ones for labels, grid lines, axis line and limit lines.
 */
public abstract class AxisRenderer extends Renderer {

    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    protected void applyPaints() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mAxis.getGridDashPathEffect());
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextSize(dp(mAxis.getTextSize()));
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
    }
}
