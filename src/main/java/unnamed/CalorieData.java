package unnamed;

/**
 * Calories burnt in one sport period read from the band (HealthDataParser.parseSportCalorie):
 * the record is dated by the period's start, and its end is the time the sync watermark moves to.
 */
public class CalorieData {
    public final int calories;
    public final long recordTime;
    public final long syncTime;

    public CalorieData(int calories, long recordTime, long syncTime) {
        this.calories = calories;
        this.recordTime = recordTime;
        this.syncTime = syncTime;
    }
}
