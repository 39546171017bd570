package unnamed;

/**
 * One stretch of sleep reported by the band: its length in seconds, its kind, and its start
 * (epoch millis).
 */
public class SleepSegment {
    public final int durationSeconds;
    public final SleepData.SleepType type;
    public final long startTime;

    public SleepSegment(int durationSeconds, SleepData.SleepType type, long startTime) {
        this.durationSeconds = durationSeconds;
        this.type = type;
        this.startTime = startTime;
    }
}
