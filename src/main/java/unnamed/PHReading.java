package unnamed;

/** One blood pH reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class PHReading {
    public final Double value;
    public final long timestamp;

    public PHReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
