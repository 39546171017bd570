/*
 * Holds a non-null owner set together with a mutable count, timestamp and value that callers
 * update directly.
 */
package unnamed;

import java.util.Objects;

public final class ListenerHolder2 {
    public int count;
    public final oga owner;
    public long timestamp;
    public Object value;

    public ListenerHolder2(oga listenerSet) {
        // A null set fails here with NullPointerException instead of later on first use.
        Objects.requireNonNull(listenerSet);
        owner = listenerSet;
    }
}
