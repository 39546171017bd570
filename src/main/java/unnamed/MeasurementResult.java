package unnamed;

/**
 * One result of a finger-sensor (Velnovel) measurement as the measurement screen hands it on: the
 * label of the metric (e.g. "Sys", "SpO2", "pO2"), its code, its unit and its value as text.
 */
public class MeasurementResult {
    private String name;
    private String code;
    private String unit;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
