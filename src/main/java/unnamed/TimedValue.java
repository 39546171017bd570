/*
 * Immutable pair of a possibly null Double and the timestamp given with it.
 */
package unnamed;

public class TimedValue {
    public final Double value;
    public final long timestamp;

    public TimedValue(Double value, long currentTimestamp) {
        this.value = value;
        this.timestamp = currentTimestamp;
    }
}
