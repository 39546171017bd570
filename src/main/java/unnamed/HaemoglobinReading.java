package unnamed;

/** One haemoglobin reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class HaemoglobinReading {
    public final Double value;
    public final long timestamp;

    public HaemoglobinReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
