package unnamed;

public enum ErrorCorrectionLevel {

  L(0x01), 
  M(0x00), 
  Q(0x03), 
  H(0x02);

  /**
   * Ordered so that VALUES[bits] is the level whose bits field matches: M 0, L 1, H 2, Q 3.
   */
  public static final ErrorCorrectionLevel[] VALUES = 
      {M, L, H, Q};

  public final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }

  /**
   * @param bits two-bit value encoding an error correction level
   * @return the matching {@link ErrorCorrectionLevel}
   */
  public static ErrorCorrectionLevel forBits(int bits) {
    // Only 0 to 3 are accepted, and anything else throws.
    if (bits < 0 || bits >= VALUES.length) {
      throw new IllegalArgumentException();
    }
    return VALUES[bits];
  }
}
