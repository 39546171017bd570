package unnamed;

/** A step count from the band over a sport period: its start (time) and end, epoch millis. */
public class StepData {
    public final int steps;
    public final long time;
    public final long endTime;

    public StepData(int steps, long time, long endTime) {
        this.steps = steps;
        this.time = time;
        this.endTime = endTime;
    }
}
