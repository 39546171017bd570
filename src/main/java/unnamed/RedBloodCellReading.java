package unnamed;

/** One red blood cell count reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class RedBloodCellReading {
    public final Double value;
    public final long timestamp;

    public RedBloodCellReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
