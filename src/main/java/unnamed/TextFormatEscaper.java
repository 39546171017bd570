/*
 * Escapes a byte sequence into printable ASCII text using C-style escapes. The double quote,
 * apostrophe and backslash are preceded by a backslash, bytes 7 to 13 get letter escapes, bytes 32
 * to 126 pass through, and every other byte becomes a three-digit octal escape. escape and
 * escapeText adapt a ByteStringWrapper or a UTF-8 encoded String to the ByteSequence view the loop
 * reads.
 */
package unnamed;

public final class TextFormatEscaper {
    public static String escapeBytes(ByteSequence input) {
        // The input size is used as the starting capacity because every byte produces at least one
        // character.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte charAt = input.byteAt(i);
            if (charAt == 34) {
                builder.append("\\\"");
            } else if (charAt == 39) {
                builder.append("\\'");
            } else if (charAt != 92) {
                switch (charAt) {
                    case 7:
                        builder.append("\\a");
                        continue;
                    case 8:
                        builder.append("\\b");
                        continue;
                    case 9:
                        builder.append("\\t");
                        continue;
                    case 10:
                        builder.append("\\n");
                        continue;
                    case 11:
                        builder.append("\\v");
                        continue;
                    case 12:
                        builder.append("\\f");
                        continue;
                    case 13:
                        builder.append("\\r");
                        continue;
                    default:
                        // Java bytes are signed, so values 128 to 255 arrive negative, fail this
                        // range test and go to the octal branch.
                        if (charAt >= 32 && charAt <= 126) {
                            builder.append((char) charAt);
                            break;
                        } else {
                            // three-digit octal escape
                            builder.append('\\');
                            // The masks take three octal digits from the low eight bits, and
                            // adding 48 turns each digit into its character. The mask of 3 removes
                            // the sign-extended bits. For example, byte 0xC3 (-61) gives 3, 0 and
                            // 3, so the output is \303; byte 27 gives \033.
                            builder.append((char) (((charAt >>> 6) & 3) + 48));
                            builder.append((char) (((charAt >>> 3) & 7) + 48));
                            builder.append((char) ((charAt & 7) + 48));
                            continue;
                        }
                }
            } else {
                // A backslash is doubled so it cannot be read as the start of an escape.
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }

    public interface ByteSequence {
        byte byteAt(int i);

        int size();
    }

    /**
     * The anonymous ByteSequence reads through to the wrapper on each call to byteAt and size.
     */
    public static String escape(final ByteStringWrapper byteString) {
        return escapeBytes(new ByteSequence() {
            @Override
            public byte byteAt(int offset) {
                return byteString.byteAt(offset);
            }

            @Override
            public int size() {
                return byteString.size();
            }
        });
    }

    public static String escapeText(String input) {
        // The String is first encoded as UTF-8, so a non-ASCII character becomes several octal
        // escapes. For example, é encodes as the bytes C3 A9 and comes out as \303\251.
        return escape(ByteStringWrapper.copyFromUtf8(input));
    }
}
