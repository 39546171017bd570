package unnamed;

/** One oxygen content reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class O2ContentReading {
    public final Double value;
    public final long timestamp;

    public O2ContentReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
