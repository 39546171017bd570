package unnamed;

/**
 * A health parameter as shown on the chart screens: its name, chart type and unit.
 */
public class HealthParameterBo {
    public String name;
    public int type;
    public String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
