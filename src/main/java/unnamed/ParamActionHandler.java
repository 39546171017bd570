package unnamed;

import android.content.Context;

import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;

/**
 * The panel of a sleep-session parameter on the parameter details screen: the sleep readings view
 * (SleepChartView) for that parameter; dispose ends its pending loads.
 */
public class ParamActionHandler extends SleepChartView {

    public ParamActionHandler(Context context, BooleanCallback callback, ChartEntry parameter, HealthParameterDetailsActivity activity) {
        super(context, callback, parameter, activity);
    }

    public void dispose() {
        disposeSubscriptions();
    }
}
