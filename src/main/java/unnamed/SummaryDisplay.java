package unnamed;

/**
 * Summary-tile settings of a metric: its colour.
 */
public class SummaryDisplay {
    public String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
