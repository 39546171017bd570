/*
 * Static helpers: straight-line distance between two points given as float or int coordinates,
 * rounding a float to the nearest int, and summing an int array.
 */
package unnamed;

public final class GeometryUtils {

    public static float floatDistance(float f2, float f3, float f4, float f5) {
        float f6 = f2 - f4;
        float f7 = f3 - f5;
        return (float) Math.sqrt((double) ((f6 * f6) + (f7 * f7)));
    }

    public static int roundToInt(float f2) {
        // Rounds half away from zero by shifting toward the sign before truncating: 2.5 becomes
        // 3.0 and gives 3, and -2.5 becomes -3.0 and gives -3.
        return (int) (f2 + (f2 < 0.0f ? -0.5f : 0.5f));
    }

    public static int sum(int[] iArr) {
        int i2 = 0;
        for (int i3 : iArr) {
            i2 += i3;
        }
        return i2;
    }

    public static float intDistance(int i2, int i3, int i4, int i5) {
        int i6 = i2 - i4;
        int i7 = i3 - i5;
        return (float) Math.sqrt((double) ((i6 * i6) + (i7 * i7)));
    }
}
