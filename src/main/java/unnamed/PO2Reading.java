package unnamed;

/** One partial pressure of oxygen (pO2) reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class PO2Reading {
    public final Double value;
    public final long timestamp;

    public PO2Reading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
