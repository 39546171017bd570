package unnamed;

/** One mean arterial pressure reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class MeanArterialPressureReading {
    public final Double value;
    public final long timestamp;

    public MeanArterialPressureReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
