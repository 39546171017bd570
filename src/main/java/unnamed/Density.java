/*
 * Declares conversions among px, dp and sp values and exposes the density and font scale factors.
 */
package unnamed;

public interface Density {
    long toLongPx(long j);

    long toLongDp(long j);

    int roundToPx(float f);

    float toDpFromSp(long j);

    float getDensity();

    float toDpFromInt(int i);

    float toDp(float f);

    float getFontScale();

    float toSp(float f);

    int roundToPxFromSp(long j);
}
