/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * a chart with an x axis and left and right y axes: works out the axes' ranges and the content area, shows a window of the x range (moved by dragging or moveViewTo), draws grid, axes, data, values, legend and marker, and turns a tap into the nearest entry's highlight.
 */
package com.github.mikephil.chartinghh.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.components.YAxis;
import com.github.mikephil.chartinghh.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.interfaces.datasets.IDataSet;
import com.github.mikephil.chartinghh.renderer.XAxisRenderer;
import com.github.mikephil.chartinghh.renderer.YAxisRenderer;
import com.github.mikephil.chartinghh.utils.Transformer;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mGridBackgroundPaint;
    protected boolean mDrawGridBackground;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private float mVisibleXRangeMinimum;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleYRangeMinimum;
    private float mVisibleYRangeMaximum = Float.MAX_VALUE;
    /** left edge of the shown x window */
    private float mViewXMin = Float.NaN;
    private float mTouchStartX;
    private float mTouchLastX;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        // init() runs from Chart's constructor, before this class's field initialisers
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(0xFFF0F0F0);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** The widest x range shown at once; wider data is shown in a window that can be dragged. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** The narrowest x range shown at once. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** The y range shown at once is kept between minYRange and maxYRange (one range for both axes). */
    public void setVisibleYRange(float minYRange, float maxYRange, YAxis.AxisDependency axis) {
        mVisibleYRangeMinimum = minYRange;
        mVisibleYRangeMaximum = maxYRange;
        invalidate();
    }

    /** Shows the x window starting at xValue (the y value and axis stay as they are: no y scroll). */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        mViewXMin = xValue;
        invalidate();
    }

    public float getLowestVisibleX() {
        return visibleXMin();
    }

    public float getHighestVisibleX() {
        return visibleXMin() + visibleXRange();
    }

    private float visibleXRange() {
        float range = mXAxis.mAxisRange;
        if (range > mVisibleXRangeMaximum) {
            range = mVisibleXRangeMaximum;
        }
        if (range < mVisibleXRangeMinimum) {
            range = mVisibleXRangeMinimum;
        }
        return range <= 0f ? 1f : range;
    }

    private float visibleXMin() {
        float range = visibleXRange();
        float min = mXAxis.mAxisMinimum;
        float max = Math.max(min, mXAxis.mAxisMaximum - range);
        float start = Float.isNaN(mViewXMin) ? min : mViewXMin;
        return Math.max(min, Math.min(max, start));
    }

    private float visibleYRange(YAxis axis) {
        float range = axis.mAxisRange;
        if (range > mVisibleYRangeMaximum) {
            range = mVisibleYRangeMaximum;
        }
        if (range < mVisibleYRangeMinimum) {
            range = mVisibleYRangeMinimum;
        }
        return range;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Content area: the view less the axis labels, legend and extra offsets. */
    protected void calculateOffsets() {
        mXAxis.computeAxis();
        mAxisLeft.computeAxis();
        mAxisRight.computeAxis();
        float left = 0f, right = 0f, top = 0f, bottom = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mAxisRendererLeft.getRequiredWidthSpace();
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += mAxisRendererRight.getRequiredWidthSpace();
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint paint = mXAxisRenderer.getPaintAxisLabels();
            paint.setTextSize(dp(mXAxis.getTextSize()));
            float height = paint.getFontSpacing() + dp(mXAxis.getYOffset());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        float legend = legendHeight();
        if (mLegend.getVerticalAlignment() == com.github.mikephil.chartinghh.components.Legend.LegendVerticalAlignment.TOP) {
            top += legend;
        } else {
            bottom += legend;
        }
        // Each side keeps at least 10 dp here, whereas MPAndroidChart's default minimum offset is
        // 15 dp and can be changed with setMinOffset.
        float min = dp(10f);
        mViewPortHandler.restrainViewPort(
                Math.max(min, left + dp(mExtraLeftOffset)),
                Math.max(min, top + dp(mExtraTopOffset)),
                Math.max(min, right + dp(mExtraRightOffset)),
                Math.max(min, bottom + dp(mExtraBottomOffset)));
    }

    private void prepareTransformers() {
        float xMin = visibleXMin(), xRange = visibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xRange, visibleYRange(mAxisLeft), mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xRange, visibleYRange(mAxisRight), mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calcMinMax();
        calculateOffsets();
        prepareTransformers();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        updateHighlightPositions();
        mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clip);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void updateHighlightPositions() {
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = dataSetFor(h);
            YAxis.AxisDependency axis = set != null ? set.getAxisDependency() : YAxis.AxisDependency.LEFT;
            float[] pt = {h.getX(), h.getY()};
            getTransformer(axis).pointValuesToPixel(pt);
            h.setDraw(pt[0], pt[1]);
        }
    }

    /** The data set a highlight came from. */
    protected IDataSet<? extends Entry> dataSetFor(Highlight h) {
        return mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
    }

    @Override
    protected Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = dataSetFor(h);
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    /** The highlight for the entry nearest to the touch, among the sets that can be highlighted. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float[] value = {x, y};
        mLeftAxisTransformer.pixelsToValue(value);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            Entry e = set.getEntryForXValue(value[0]);
            if (e == null) {
                continue;
            }
            float[] px = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(px);
            float distance = (float) Math.hypot(px[0] - x, px[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i, -1);
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Only dragging and tapping are handled here, unlike MPAndroidChart, whose touch listener
        // also zooms by pinch and double tap and drags on both axes. The scale, pinch-zoom and
        // double-tap flags set above are stored and returned by their getters but change nothing
        // in this handler, and a drag moves only the x window.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = mTouchLastX = event.getX();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mTouchStartX) > slop) {
                    mDragging = true;
                }
                if (mDragging) {
                    if (mDragEnabled && visibleXRange() < mXAxis.mAxisRange) {
                        float perPixel = visibleXRange() / Math.max(1f, mViewPortHandler.contentWidth());
                        mViewXMin = visibleXMin() - (event.getX() - mTouchLastX) * perPixel;
                    } else if (mHighlightPerDragEnabled) {
                        highlightValues(toArray(getHighlightByTouchPoint(event.getX(), event.getY())));
                    }
                    mTouchLastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    Highlight[] current = mIndicesToHighlight;
                    boolean same = h != null && current.length == 1 && current[0].getX() == h.getX()
                            && current[0].getDataSetIndex() == h.getDataSetIndex();
                    highlightValues(same ? null : toArray(h));
                    performClick();
                }
                mDragging = false;
                return true;
            default:
                mDragging = false;
                return true;
        }
    }

    private static Highlight[] toArray(Highlight h) {
        return h == null ? null : new Highlight[]{h};
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
