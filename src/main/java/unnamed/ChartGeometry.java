/*
 * Immutable bundle of chart inputs: a deadline, a width and height, three boolean flags, row and
 * column counts, two scale factors and a line limit. The size and flags are grouped in two nested
 * classes. isBefore is the only behaviour, comparing the stored deadline with a given time.
 */
package unnamed;

public class ChartGeometry {
    /**
     * Kept in whatever unit callers pass to isBefore; nothing here converts it. For example,
     * deadline 100 with time 101 gives true.
     */
    public final long deadline;
    public final Size dimensions;
    public final Flags flags;
    public final int rowCount;
    public final int columnCount;
    public final double scaleX;
    public final double scaleY;
    public final int maxLines;

    public ChartGeometry(long deadline, Size dimensions, Flags flags, int rowCount, int columnCount, double scaleX, double scaleY, int maxLines) {
        this.deadline = deadline;
        this.dimensions = dimensions;
        this.flags = flags;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.maxLines = maxLines;
    }

    /**
     * True only when the deadline is strictly earlier than time. An equal value returns false.
     */
    public boolean isBefore(long time) {
        return deadline < time;
    }

    /**
     * Values are stored unchecked, so zero or negative sizes pass through as given.
     */
    public static class Size{
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
    public static class Flags{
        public final boolean enabled;
        public final boolean visible;
        public final boolean locked;

        public Flags(boolean enabled, boolean visible, boolean locked) {
            this.enabled = enabled;
            this.visible = visible;
            this.locked = locked;
        }
    }
}
