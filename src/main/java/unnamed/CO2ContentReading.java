package unnamed;

/** One carbon dioxide content reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class CO2ContentReading {
    public final Double value;
    public final long timestamp;

    public CO2ContentReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
