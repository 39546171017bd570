package unnamed;

/**
 * Chart readings handed to a chart view as one object (HealthChartView ignores this form).
 */
public class HealthChartData {
}
