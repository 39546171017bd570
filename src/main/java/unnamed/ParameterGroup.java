package unnamed;

import java.util.List;

/**
 * A lab-parameter panel (body measurements, sugar panel, lipid panel...): its order among the
 * panels, the identifiers of its metrics and its key.
 */
public class ParameterGroup {
    private final int order;
    private final List<String> metricIds;
    private final String name;

    public ParameterGroup(int order, List<String> metricIds, String name) {
        this.order = order;
        this.metricIds = metricIds;
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public List<String> getMetricIds() {
        return metricIds;
    }

    public String getName() {
        return name;
    }
}
