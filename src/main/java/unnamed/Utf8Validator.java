/*
 * Checks whether a byte range is well-formed UTF-8, skipping an ASCII prefix quickly and then
 * validating each multi-byte sequence by its lead byte; a sequence cut off by limit yields a
 * nonzero state instead of failure.
 */
package unnamed;

public final class Utf8Validator extends Utf8Decoder {

    // Returns 0 for complete input, -1 for malformed input, or the state of a trailing incomplete sequence
    @Override
    public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        // Non-negative bytes are ASCII, so this scan needs no further checks.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index < limit) {
            while (index < limit) {
                int index2 = index + 1;
                byte b = bytes[index];
                if (b < 0) {
                    // Signed values below -32 are two-byte lead bytes; -62 and above excludes
                    // overlong forms, and a continuation byte must be -65 or less.
                    if (b < -32) {
                        if (index2 >= limit) {
                            // A lone two-byte lead at the end returns the lead byte itself as the
                            // state.
                            return b;
                        }
                        if (b >= -62) {
                            index = index2 + 1;
                            if (bytes[index2] <= -65) {
                                continue;
                            }
                        }
                        return -1;
                    }
                    if (b < -16) {
                        if (index2 >= limit - 1) {
                            return Utf8States.incompleteStateFor(bytes, index2, limit);
                        }
                        int i = index2 + 1;
                        byte b2 = bytes[index2];
                        // For three-byte leads, -32 needs a second byte of -96 or more and -19
                        // needs one below -96, rejecting overlong forms and surrogates.
                        if (b2 <= -65 && (b != -32 || b2 >= -96) && (b != -19 || b2 < -96)) {
                            index = i + 1;
                            if (bytes[i] <= -65) {
                                continue;
                            }
                        }
                        return -1;
                    }
                    if (index2 >= limit - 2) {
                        return Utf8States.incompleteStateFor(bytes, index2, limit);
                    }
                    int i2 = index2 + 1;
                    int b3 = bytes[index2];
                    if (b3 > -65) {
                        return -1;
                    }
                    // Adding 112 and shifting with the lead byte rejects, in one test, lead and
                    // second byte pairs that would be overlong or beyond U+10FFFF.
                    b3 += 112;
                    if ((b << 28) + b3 >> 30 != 0) {
                        return -1;
                    }
                    int i3 = i2 + 1;
                    if (bytes[i2] > -65) {
                        return -1;
                    }
                    index2 = i3 + 1;
                    if (bytes[i3] > -65) {
                        return -1;
                    }
                }
                index = index2;
            }
            return 0;
        }
        return 0;
    }
}
