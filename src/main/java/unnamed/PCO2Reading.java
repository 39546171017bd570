package unnamed;

/** One partial pressure of carbon dioxide (pCO2) reading of the finger-sensor meter: its value and when it was taken (epoch millis). */
public class PCO2Reading {
    public final Double value;
    public final long timestamp;

    public PCO2Reading(double value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
