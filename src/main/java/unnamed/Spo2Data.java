package unnamed;

/**
 * One blood-oxygen (SpO2) reading from the band (HealthDataParser.parseOxygen): the value in
 * percent and the time it was measured.
 */
public class Spo2Data {
    public final int spo2;
    public final long time;

    public Spo2Data(int spo2, long time) {
        this.spo2 = spo2;
        this.time = time;
    }
}
