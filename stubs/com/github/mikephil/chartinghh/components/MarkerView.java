/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a marker made of a layout: inflated once, filled for the touched entry, measured and drawn at the entry's point, kept inside the chart.
 */
package com.github.mikephil.chartinghh.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import com.github.mikephil.chartinghh.charts.Chart;
import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.utils.MPPointF;
import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {

    private final MPPointF mOffset = new MPPointF();
    private final MPPointF mOffset2 = new MPPointF();
    private WeakReference<Chart<?>> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setOffset(MPPointF offset) {
        mOffset.x = offset != null ? offset.x : 0f;
        mOffset.y = offset != null ? offset.y : 0f;
    }

    public void setOffset(float offsetX, float offsetY) {
        mOffset.x = offsetX;
        mOffset.y = offsetY;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    public void setChartView(Chart<?> chart) {
        mWeakChart = new WeakReference<Chart<?>>(chart);
    }

    public Chart<?> getChartView() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    /** The offset, moved so that the marker stays inside the chart at this point. */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffset2.x = offset.x;
        mOffset2.y = offset.y;
        Chart<?> chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }
        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }
        return mOffset2;
    }

    /** Subclasses fill their views for the entry, then call this to lay the marker out again. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
