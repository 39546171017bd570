package unnamed;

/**
 * Helpers which convert raw bytes or strings into an escaped string.
 */
public final class ByteEscaper {
    /**
     * A sequence of raw bytes.
     */
    public interface ByteSequence {
        /**
         * Gets the byte at the given position in the sequence.
         *
         * @param n Index of byte to return.
         * @return the given byte.
         */
        byte byteAt(int n);

        /**
         * The size of the byte sequence.
         *
         * @return the total number of bytes.
         */
        int size();
    }

    /**
     * Escapes bytes into a quoted-string-safe form.
     *
     * @param input the bytes to be escaped.
     * @return the escaped string.
     */
    public static String escapeBytes(ByteSequence input) {
        // The input size is only a starting capacity, since escapes widen the output to two or
        // four characters per byte.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte c = input.byteAt(i);
            // Bytes are signed, so every byte from 0x80 to 0xFF reaches this switch as a negative
            // value.
            switch (c) {
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case 0x0b:
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                default:
                    // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                    // printable as themselves, so if the character does not fall in that
                    // range, we need to emit an octal escape sequence for it.
                    if (c < 0x20 || c > 0x7e) {
                        builder.append('\\');
                        // Three octal digits, high to low; the masks drop the sign bits that >>>
                        // brings in, e.g. byte 0xC3 (-61) gives \303 and 0x01 gives \001.
                        builder.append((char) ('0' + ((c >>> 6) & 0x3)));
                        builder.append((char) ('0' + ((c >>> 3) & 0x7)));
                        builder.append((char) ('0' + (c & 0x7)));
                    } else {
                        builder.append((char) c);
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Escapes a byte string for human-readability. Non-printable bytes are
     * emitted as octal escapes.
     */
    public static String escapeByteString(ImmutableBytes bs) {
        // Adapts ImmutableBytes to ByteSequence so the same escaping loop serves both.
        return escapeBytes(
                new ByteSequence() {
                    @Override
                    public byte byteAt(int i) {
                        return bs.byteAt(i);
                    }

                    @Override
                    public int size() {
                        return bs.size();
                    }
                });
    }

    /**
     * Escapes raw string input
     * @param input raw string input
     * @return String escaped string
     */
    public static String escapeString(String input) {
        // Escaping works on the bytes of the string as ImmutableBytes.fromString produces them,
        // not on its chars.
        return escapeByteString(ImmutableBytes.fromString(input)) ;
    }
}
