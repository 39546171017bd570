/*
 * Despite its name, truncate rounds away from zero: 1.2 becomes 2.0 and -1.2 becomes -2.0, so
 * truncateNegated(1.2) gives -2.
 */
package unnamed;

public final class TruncationMath {
    public static final float truncate(float f) {
        return (float)((double)f >= 0.0D ? Math.ceil((double)f) : Math.floor((double)f));
    }

    public static final int truncateNegated(float $this$truncateNegated) {
        return (int)truncate($this$truncateNegated) * -1;
    }
}
