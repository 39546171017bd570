/*
 * Turns an 8-digit string into a 51-element UPC-E bar pattern; the BitMatrix overload only checks
 * that the format is UPC_E and then defers to the superclass.
 */
package unnamed;

import java.util.Map;

/**
 * This object renders a UPC-E code as a {@link BitMatrix}.
 */
public final class UpcEWriter extends OneDimensionalWriter {

  @Override
  public BitMatrix encode(String contents,
                                    BarcodeFormat format,
                                    int width,
                                    int height,
                                    Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.UPC_E) {
      throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encode(String contents) {
    if (contents.length() != 8) {
      throw new IllegalArgumentException(
          "Requested contents should be 8 digits long, but got " + contents.length());
    }
    // The last digit indexes UpcEParityTables.j; the bits of the value found there decide each of
    // the six middle digits' patterns.
    int parities = UpcEParityTables.j[Integer.parseInt(contents.substring(7, 8))];
    boolean[] result = new boolean[51];
    int pos = 0;
    // Table d is written first with true, and pos advances by each zd5.b return value.
    pos += zd5.b(result, pos, UpcEncodingTables.d, true);
    for (int i = 1; i <= 6; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      // For i = 1 bit 5 is tested and for i = 6 bit 0; a set bit adds 10, selecting entries 10 to
      // 19 of table h.
      if (((parities >> (6 - i)) & 1) == 1) {
        digit += 10;
      }
      pos += zd5.b(result, pos, UpcEncodingTables.h[digit], false);
    }
    // Table f is written last; the first character is never read, and any non-digit makes
    // Integer.parseInt throw NumberFormatException.
    zd5.b(result, pos, UpcEncodingTables.f, false);
    return result;
  }
}
