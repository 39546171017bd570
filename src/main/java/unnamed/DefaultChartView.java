package unnamed;

import android.content.Context;

/**
 * The chart of a parameter with no special view on the parameter details screen: the readings
 * chart (HealthChartView) of that parameter, reporting to the screen when it is a BooleanCallback.
 */
public class DefaultChartView extends HealthChartView {

    public DefaultChartView(Context context, ChartEntry parameter) {
        super(context, context instanceof BooleanCallback ? (BooleanCallback) context : null, parameter);
    }
}
