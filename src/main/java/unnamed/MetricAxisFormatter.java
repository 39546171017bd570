/*
 * Formats every y-axis value through DiagnosticConfig, keyed by the single metric identifier fixed
 * at construction; the axis argument is ignored.
 */
package unnamed;

import com.github.mikephil.chartinghh.components.AxisBase;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;

/** Y-axis labels of one metric, in the metric's own precision (DiagnosticConfig.formatValue). */
public final class MetricAxisFormatter implements IAxisValueFormatter {
    private final String metricIdentifier;

    public MetricAxisFormatter(String metricIdentifier) {
        this.metricIdentifier = metricIdentifier;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return DiagnosticConfig.INSTANCE.formatValue(value, metricIdentifier);
    }
}
