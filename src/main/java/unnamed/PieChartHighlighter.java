/*
 * Turns a touch on a PieChart into a y43 for the touched slice index.
 */
package unnamed;

import com.github.mikephil.chartinghh.charts.PieChart;

public class PieChartHighlighter extends ChartHighlighterBase<PieChart> {
    public PieChartHighlighter(PieChart pieChart) {
        super(pieChart);
    }

    @Override
    public y43 getHighlightByTouchPoint(int index, float x2, float y2) {
        PieSliceSet dataSet = this.chart.getData().x();
        PieSlice slice = dataSet.getSlice(index);
        // The y43 gets the index, that slice's size, the touch point, a fixed 0 and the set's
        // axis.
        return new y43(index, slice.getSize(), x2, y2, 0, dataSet.getAxis());
    }
}
