package unnamed;

/** A heart-rate reading from the band: beats per minute at a time (epoch millis). */
public class HeartRateData {
    public final int heartRate;
    public final long time;

    public HeartRateData(int heartRate, long time) {
        this.heartRate = heartRate;
        this.time = time;
    }
}
