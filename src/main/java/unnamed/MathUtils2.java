/*
 * Rounds an int up to the smallest power of two that is at least as large.
 */
package unnamed;

public final class MathUtils2 {
   public static int nextPowerOfTwo(int value) {
      // For 5: 4 has 29 leading zeros, so 1 << 3 gives 8; for 8 the result is also 8.
      return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
   }
}
