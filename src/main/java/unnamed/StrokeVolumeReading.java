package unnamed;

/** One stroke volume reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class StrokeVolumeReading {
    public final Double value;
    public final long timestamp;

    public StrokeVolumeReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
