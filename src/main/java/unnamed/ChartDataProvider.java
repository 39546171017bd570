/*
 * A chart contract that also exposes the line data behind the chart.
 */
package unnamed;

public interface ChartDataProvider extends ChartInterface {
    LineData getLineData();
}
