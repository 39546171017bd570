package unnamed;

/** One haematocrit reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class HaematocritReading {
    public final Double value;
    public final long timestamp;

    public HaematocritReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
