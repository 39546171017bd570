package unnamed;

/**
 * One respiration-rate reading of the band (breaths a minute) and the time it was taken (epoch
 * millis).
 */
public class RespirationData {

    public final int respirationRate;

    public final long time;

    public RespirationData(int respirationRate, long time) {
        this.respirationRate = respirationRate;
        this.time = time;
    }
}
