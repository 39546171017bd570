/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, here in the app's own package
 * com.github.mikephil.chartinghh), which no registry here serves. Written from the app's calls:
 * the chart view: holds the data, x axis, legend, description and marker, keeps the touched entries, and draws the legend, description and marker over what subclasses draw.
 */
package com.github.mikephil.chartinghh.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.chartinghh.components.Description;
import com.github.mikephil.chartinghh.components.IMarker;
import com.github.mikephil.chartinghh.components.Legend;
import com.github.mikephil.chartinghh.components.LegendEntry;
import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.data.ChartData;
import com.github.mikephil.chartinghh.data.Entry;
import com.github.mikephil.chartinghh.highlight.Highlight;
import com.github.mikephil.chartinghh.interfaces.datasets.IDataSet;
import com.github.mikephil.chartinghh.renderer.DataRenderer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight = new Highlight[0];
    protected boolean mHighLightPerTapEnabled = true;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    private String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = new Highlight[0];
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data and the touched entries. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = new Highlight[0];
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes the ranges and legend after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            List<LegendEntry> entries = new ArrayList<>();
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    // This stub adds one legend entry per labelled set, in the single color from
                    // getColor. MPAndroidChart's legend renderer adds an entry for each color of a
                    // multicolor set.
                    entries.add(new LegendEntry(set.getLabel(), set.getColor()));
                }
            }
            mLegend.setEntries(entries);
            calcMinMax();
        }
        invalidate();
    }

    protected abstract void calcMinMax();

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public float getXChartMin() {
        return mXAxis.mAxisMinimum;
    }

    public float getXChartMax() {
        return mXAxis.mAxisMaximum;
    }

    /** Extra space around the content, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Marks these entries as touched (none for null) and redraws. */
    public void highlightValues(Highlight[] highs) {
        // A null argument is stored as an empty array here, so getHighlighted never returns null.
        // MPAndroidChart stores the null as given and also resets its touch listener's last
        // highlight, which this stub does not do.
        mIndicesToHighlight = highs == null ? new Highlight[0] : highs;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any size is taken here, zero included. MPAndroidChart passes a size to the view port
        // handler only when both sides are above zero and below 10000, and logs otherwise.
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
        notifyDataSetChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
        }
    }

    /** The legend's height in pixels, when it is drawn outside the content. */
    protected float legendHeight() {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mLegend.getEntries().isEmpty()
                || mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            return 0f;
        }
        applyLegendPaint();
        int rows = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? mLegend.getEntries().size() : 1;
        return rows * mLegendPaint.getFontSpacing() + dp(mLegend.getYOffset());
    }

    private void applyLegendPaint() {
        mLegendPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendPaint.setColor(mLegend.getTextColor());
        mLegendPaint.setTypeface(mLegend.getTypeface());
    }

    protected void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLegend.getEntries().isEmpty()) {
            return;
        }
        applyLegendPaint();
        float form = dp(mLegend.getFormSize());
        float gap = dp(6f);
        float line = mLegendPaint.getFontSpacing();
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float rowWidth = 0f;
        for (LegendEntry e : mLegend.getEntries()) {
            float w = form + gap + (e.label == null ? 0f : mLegendPaint.measureText(e.label));
            rowWidth = horizontal ? rowWidth + w + gap * 2 : Math.max(rowWidth, w);
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - rowWidth) / 2f;
                break;
            case RIGHT:
                x = getWidth() - rowWidth - dp(mLegend.getXOffset());
                break;
            default:
                x = dp(mLegend.getXOffset());
                break;
        }
        int rows = horizontal ? 1 : mLegend.getEntries().size();
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = dp(mLegend.getYOffset());
                break;
            case CENTER:
                y = (getHeight() - rows * line) / 2f;
                break;
            default:
                y = getHeight() - rows * line - dp(mLegend.getYOffset());
                break;
        }
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float startX = x;
        for (LegendEntry e : mLegend.getEntries()) {
            float baseline = y - fm.ascent;
            float formTop = y + (line - form) / 2f;
            formPaint.setColor(e.formColor);
            // Each form is drawn as a filled square. MPAndroidChart draws the form shape chosen on
            // the legend or data set, such as a circle or a line.
            c.drawRect(x, formTop, x + form, formTop + form, formPaint);
            if (e.label != null) {
                c.drawText(e.label, x + form + gap, baseline, mLegendPaint);
            }
            if (horizontal) {
                x += form + gap + (e.label == null ? 0f : mLegendPaint.measureText(e.label)) + gap * 2;
            } else {
                x = startX;
                y += line;
            }
        }
    }

    protected void drawDescription(Canvas c) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp(mDescription.getTextSize()));
        paint.setColor(mDescription.getTextColor());
        paint.setTextAlign(Paint.Align.RIGHT);
        // The text is always right-aligned at the bottom right of the content, in the default
        // typeface. MPAndroidChart also honours a custom position, alignment and typeface set on
        // the description.
        c.drawText(text, getWidth() - mViewPortHandler.offsetRight() - dp(mDescription.getXOffset()),
                getHeight() - mViewPortHandler.offsetBottom() - dp(mDescription.getYOffset()), paint);
    }

    /** Draws the marker over each touched entry, filled for that entry. */
    protected void drawMarkers(Canvas c) {
        if (mMarker == null || mData == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = entryFor(h);
            // Only the x position is checked against the content here. MPAndroidChart skips a
            // marker whose x or y falls outside the content.
            if (e == null || !mViewPortHandler.isInBoundsX(h.getDrawX())) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(c, h.getDrawX(), h.getDrawY());
        }
    }

    /** The entry a highlight points at. */
    protected abstract Entry entryFor(Highlight h);

    /** Removes every data set but keeps the (now empty) data object, then redraws. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }
}
