/*
 * Static float helpers for linear interpolation, point distances and corner distances.
 */
package unnamed;

public final class GeometryMath {
   public static float lerp(float a, float b, float t) {
      // t = 0 gives a and t = 1 gives b; for example, lerp(10, 20, 0.25) is 7.5 + 5 = 12.5.
      return (1.0F - t) * a + t * b;
   }

   public static float distance(float aX, float aY, float bX, float bY) {
      return (float)Math.hypot((double)(bX - aX), (double)(bY - aY));
   }

   // Distance from (x, y) to the farthest corner of the rectangle.
   public static float maxCornerDistance(float x, float y, float left, float top, float right, float bottom) {
      return maxOfFour(distance(x, y, left, top), distance(x, y, right, top), distance(x, y, right, bottom), distance(x, y, left, bottom));
   }

   public static float maxOfFour(float a, float b, float c, float d) {
      // The comparisons are strict, so when values tie, a later argument is returned; it has the
      // same value.
      return a > b && a > c && a > d?a:(b > c && b > d?b:(c > d?c:d));
   }

   public static boolean isSumAtLeast(float a, float b, float threshold) {
      // Tests a + threshold >= b; for example, (2, 5, 3) gives 5 >= 5, which is true.
      return a + threshold >= b;
   }
}
