package unnamed;

/** One cardiac output reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class CardiacOutputReading {
    public final Double value;
    public final long timestamp;

    public CardiacOutputReading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
