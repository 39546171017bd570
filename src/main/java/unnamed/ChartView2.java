/*
 * Custom FrameLayout that draws a chart background and horizontal grid lines from the colours and
 * padding of its style object. The constructor runs initChart, which sets the background colour,
 * decodes two drawable bitmaps, creates the two offset lists and asks the data object to refresh.
 * Each onDraw then empties those lists, paints the background and adds the y of every grid line it
 * draws to gridLines.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

public class ChartView2 extends FrameLayout {

    /**
     * onDraw empties both lists at the start of each pass and adds nothing to them.
     */
    public List<Integer> nodeOffsets, valueOffsets;

    public final ChartData2 chartData;
    public final ChartStyle2 theme;
    public final SelectionController selectionModel;
    public Bitmap nodeIcon = null;
    public Bitmap valueIcon = null;
    public final List<Integer> nodePositions = new ArrayList<>();
    /**
     * Gets the y of each grid line on every draw; onDraw does not clear it, so it grows by eight
     * entries per pass.
     */
    public final List<Integer> gridLines = new ArrayList<>();

    public ChartView2(Context activity, ChartData2 chartView, ChartStyle2 style,
                     SelectionController selectionView) {
        super(activity);
        this.chartData = chartView;
        this.theme = style;
        this.selectionModel = selectionView;
        initChart();
    }

    public final void initChart() {
        this.setBackgroundColor(theme.getBackgroundColor());
        nodeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.chart_node_icon);
        valueIcon = BitmapFactory.decodeResource(getResources(), R.drawable.chart_node_value);
        nodeOffsets = new ArrayList<>();
        valueOffsets = new ArrayList<>();
        refreshData();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        nodeOffsets.clear();
        valueOffsets.clear();

        selectionModel.getSelectedIndex();
        ChartBackground.draw(canvas, ChartBackground.DEFAULT, theme);

        int pad = theme.getPadding();
        // Space left inside the padding on both sides, e.g. a 1000 by 820 canvas with padding 10
        // gives w 980 and h 800.
        int w = canvas.getWidth() - 2 * pad;
        int h = canvas.getHeight() - 2 * pad;

        Paint gridPaint = PaintFactory.create(theme.getGridColor());
        Paint labelPaint = PaintFactory.create(Color.WHITE);
        labelPaint.setTextSize(DensityUtils.dpToPx(11));

        // eight evenly spaced horizontal grid lines
        int step = h / 8;
        // With h 800 the step is 100, so lines fall at pad, pad+100 and so on up to pad+700;
        // integer division drops any remainder of h.
        for (int i = 0; i < 8; i++) {
            int y = pad + i * step;
            canvas.drawLine(pad - 4, y, w - pad, y, gridPaint);
            gridLines.add(y);
        }
    }

    /**
     * Called once from initChart during construction and not from onDraw.
     */
    public final void refreshData() {
        chartData.refresh();
    }
}
