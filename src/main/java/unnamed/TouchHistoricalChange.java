/*
 * Immutable pair of an uptime in milliseconds and a position stored as a long. toString formats
 * the position through lb5.v.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TouchHistoricalChange {
    public final long position;
    public final long uptimeMillis;

    /**
     * The uptime comes first and the position second, the reverse of the field declaration order.
     */
    public TouchHistoricalChange(long uptimeMillis, long position) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
    }

    /**
     * Ignores the extra ug1 argument and delegates.
     */
    public TouchHistoricalChange(long uptimeMillis, long position, ug1 marker) {
        this(uptimeMillis, position);
    }

    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    public final long getPosition() {
        return this.position;
    }

    @Override
    @NotNull
    public String toString() {
        return "HistoricalChange(uptimeMillis=" + this.uptimeMillis + ", position=" + lb5.v(this.position) + ")";
    }
}
