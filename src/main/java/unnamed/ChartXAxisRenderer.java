package unnamed;

import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.renderer.XAxisRenderer;
import com.github.mikephil.chartinghh.utils.Transformer;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;

/**
 * X-axis renderer of the health parameter chart ({@link HealthChartView}): draws the axis,
 * its grid lines and the date labels of the chart's readings.
 */
public class ChartXAxisRenderer extends XAxisRenderer {
    public ChartXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }
}
