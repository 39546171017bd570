package unnamed;

import java.util.Locale;

/**
 * How a metric's readings are aggregated (diagnostic config): frequency, multiple-device logic and
 * aggregator, or, for the stored per-metric entry, just the aggregate type.
 */
public class AggregationConfig {
    public static final Companion Companion = new Companion();

    private AggregateInfo frequency;
    private AggregateInfo multipleDeviceLogic;
    private AggregateInfo aggregator;
    private AggregateType aggregateType;

    public AggregateInfo getFrequency() {
        return frequency;
    }

    public void setFrequency(AggregateInfo frequency) {
        this.frequency = frequency;
    }

    public AggregateInfo getMultipleDeviceLogic() {
        return multipleDeviceLogic;
    }

    public void setMultipleDeviceLogic(AggregateInfo multipleDeviceLogic) {
        this.multipleDeviceLogic = multipleDeviceLogic;
    }

    public AggregateInfo getAggregator() {
        return aggregator;
    }

    public void setAggregator(AggregateInfo aggregator) {
        this.aggregator = aggregator;
    }

    /** The aggregator, which decides how values of a period are combined. */
    public AggregateInfo getPrimaryAggregate() {
        return aggregator;
    }

    public AggregateType getAggregateType() {
        return aggregateType;
    }

    public void setAggregateType(AggregateType aggregateType) {
        this.aggregateType = aggregateType;
    }

    public static final class Companion {
        /** The aggregate type named by the aggregator: sum, average or percentage; otherwise NONE. */
        public AggregateType toAggregateType(AggregateInfo info) {
            String name = info == null || info.getName() == null ? "" : info.getName().toLowerCase(Locale.ENGLISH);
            if (name.contains("sum")) {
                return AggregateType.SUM;
            }
            if (name.contains("avg") || name.contains("average")) {
                return AggregateType.AVG;
            }
            if (name.contains("percent")) {
                return AggregateType.PERCENTAGE;
            }
            return AggregateType.NONE;
        }
    }
}
