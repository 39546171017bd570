package unnamed;

/**
 * One reading of the band or the user, ready to be saved and uploaded: who and which device it
 * belongs to, its value and time, its cache key (the reference id), and what was measured (the
 * metric, the source that shows it, its unit and its health-care entity, from the diagnostic
 * config). HealthDataConverter builds it through BUILDER.
 */
public class HealthRecord {

    public static final BuilderTmp BUILDER = new BuilderTmp();

    private final String deviceId;
    private final String userId;
    private final String referenceId;
    private final double value;
    private final long timestamp;
    private final String name;
    private final Measurement measurement;

    public HealthRecord(String deviceId, String userId, String referenceId, double value, long timestamp,
                        String name, Measurement measurement) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.referenceId = referenceId;
        this.value = value;
        this.timestamp = timestamp;
        this.name = name;
        this.measurement = measurement;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The band the reading came from (the same device id). */
    public String getHealthDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    /** The reading's cache key, which also identifies it in the upload queue. */
    public String getReferenceId() {
        return referenceId;
    }

    public double getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The name of the source the reading is shown under. */
    public String getName() {
        return name;
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    /** What a reading measures: the metric and its source, unit and health-care entity. */
    public static class Measurement {

        private final String metricType;
        private final Source source;
        private final MetricInfo unit;
        private final HealthCare healthCare;

        public Measurement(String metricType, Source source, MetricInfo unit, HealthCare healthCare) {
            this.metricType = metricType;
            this.source = source;
            this.unit = unit;
            this.healthCare = healthCare;
        }

        public String getMetricType() {
            return metricType;
        }

        public Source getSource() {
            return source;
        }

        public MetricInfo getUnit() {
            return unit;
        }

        public HealthCare getHealthCare() {
            return healthCare;
        }
    }

    /** The display source of a reading (the band or the user). */
    public static class Source {

        private final InfoLine info;

        public Source(InfoLine info) {
            this.info = info;
        }

        public InfoLine getInfo() {
            return info;
        }
    }

    /** The health-care entity a metric belongs to. */
    public static class HealthCare {

        private final String id;
        private final String name;
        private final String type;

        public HealthCare(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /** Builds records from the diagnostic config's lookups for a metric. */
    public static final class BuilderTmp {

        /**
         * The name the reading is shown under: the display source's, else the entity's, else the
         * unit's, else the metric's own.
         */
        public String resolveSource(String metricName, DeviceConfig deviceConfig, MetricInfo metricInfo,
                                    DeviceInfo source) {
            if (source != null && source.getInfoLine() != null && hasText(source.getInfoLine().getDisplayName())) {
                return source.getInfoLine().getDisplayName();
            }
            if (deviceConfig != null && hasText(deviceConfig.getDisplayName())) {
                return deviceConfig.getDisplayName();
            }
            if (metricInfo != null && hasText(metricInfo.getDisplayName())) {
                return metricInfo.getDisplayName();
            }
            return metricName;
        }

        public HealthRecord create(String deviceId, String userId, DeviceInfo source, String metricName, String key,
                                   double value, MetricInfo metricInfo, long timestamp, DeviceConfig deviceConfig,
                                   String name) {
            Source recordSource = new Source(source != null ? source.getInfoLine() : null);
            HealthCare healthCare = deviceConfig != null
                    ? new HealthCare(deviceConfig.getId(), deviceConfig.getName(), deviceConfig.getEntityType())
                    : null;
            Measurement measurement = new Measurement(metricName, recordSource, metricInfo, healthCare);
            return new HealthRecord(deviceId, userId, key, value, timestamp, name, measurement);
        }

        private static boolean hasText(String text) {
            return text != null && !text.trim().isEmpty();
        }
    }
}
