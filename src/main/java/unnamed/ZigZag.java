/*
 * Decodes zigzag-encoded numbers, mapping 0, 1, 2, 3 back to 0, -1, 1, -2; the constructor ignores
 * its context.
 */
package unnamed;

public class ZigZag {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public ZigZag(CodecContext context) {
        super();
    }

    public static int decodeZigZagInt(int value) {
        // For odd inputs, -(value & 1) is all ones and flips the shifted bits, so 3 gives 1 ^ -1 =
        // -2.
        return -(value & 1) ^ value >>> 1;
    }

    public static long decodeZigZagLong(long value) {
        return -(value & 1L) ^ value >>> 1;
    }
}
