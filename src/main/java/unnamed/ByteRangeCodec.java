/*
 * A token that writes a run of bytes from data, beginning at start, into a bit row, preceded by a
 * byte-range header. Runs of up to 31 bytes get a single 5-bit count. Runs of 32–62 bytes get two
 * headers, one for 31 and one for the rest. Longer runs get one header with a 16-bit count.
 */
package unnamed;

public final class ByteRangeCodec extends EncodingToken {

  public final short start;
  public final short length;

  public ByteRangeCodec(EncodingToken previous, int start, int length) {
    super(previous);
    // Both values are stored as short, so values above 32767 would wrap.
    this.start = (short) start;
    this.length = (short) length;
  }

  @Override
  public void encode(BitRow bitArray, byte[] data) {
    for (int i = 0; i < length; i++) {
      // For length 40: at i=0 the code writes 31 then min(40,31)=31; at i=31 it writes 31 again
      // then 40-31=9. For length 70 there is one header with 70-31=39 in 16 bits.
      if (i == 0 || (i == 31 && length <= 62)) {
        bitArray.appendBits(31, 5); // byte range indicator
        if (length > 62) {
          bitArray.appendBits(length - 31, 16);
        } else if (i == 0) {
          bitArray.appendBits(Math.min(length, 31), 5);
        } else {
          // 32 <= length <= 62
          bitArray.appendBits(length - 31, 5);
        }
      }
      bitArray.appendBits(data[start + i], 8);
    }
  }

  @Override
  public String toString() {
    // Shows an inclusive range, for example start 4 and length 3 gives "<4::6>".
    return '<' + Integer.toString(start) + "::" + (int) (start + length - 1) + '>';
  }
}
