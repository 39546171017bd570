/*
 * Listener that receives a single long timestamp through onTimestamp and also extends Modifier.b.
 */
package unnamed;

public interface TimestampListener extends Modifier.b {

    void onTimestamp(long timestamp);
}
