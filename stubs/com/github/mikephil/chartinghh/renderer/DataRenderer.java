/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * draws a chart's data sets, their value texts and the touched entries; its render paint is the one the data is drawn with.
 */
package com.github.mikephil.chartinghh.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

public abstract class DataRenderer extends Renderer {

    protected final Paint mRenderPaint;
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ViewPortHandler viewPortHandler) {
        this(viewPortHandler, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    protected DataRenderer(ViewPortHandler viewPortHandler, Paint renderPaint) {
        super(viewPortHandler);
        mRenderPaint = renderPaint;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(dp(1f));
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public Paint getPaintRender() {
        return mRenderPaint;
    }

    public Paint getPaintValues() {
        return mValuePaint;
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    protected void drawHighlightLine(Canvas c, Highlight h) {
        c.drawLine(h.getDrawX(), mViewPortHandler.contentTop(), h.getDrawX(), mViewPortHandler.contentBottom(), mHighlightPaint);
    }
}
