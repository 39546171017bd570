package unnamed;

/**
 * One blood-pressure reading of the band: diastolic and systolic values (mmHg) and the time it
 * was taken (epoch millis). A zero value means the band recorded none.
 */
public class BloodPressureData {

    public final int diastolic;

    public final int systolic;

    public final long time;

    public BloodPressureData(int diastolic, int systolic, long time) {
        this.diastolic = diastolic;
        this.systolic = systolic;
        this.time = time;
    }
}
