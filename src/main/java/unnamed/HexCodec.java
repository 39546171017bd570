/*
 * Converts between byte arrays and lowercase hexadecimal strings, two characters per byte, high
 * nibble first.
 */
package unnamed;

public final class HexCodec {

    private static final String HEX_DIGITS = "0123456789abcdef";

    /** Convert hex string to byte[] */
    public static byte[] decodeHex(String hexString) {
        int len = hexString.length();
        // Odd lengths are rejected before any parsing, since every byte needs exactly two digits.
        if (len % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        int binLen = len / 2;
        byte[] bin = new byte[binLen];
        for (int i = 0; i < binLen; i++) {
            int digit1 = Character.digit(hexString.charAt(2 * i), 16);
            int digit2 = Character.digit(hexString.charAt(2 * i + 1), 16);
            // Character.digit accepts both upper and lower case; any other character gives -1 and
            // aborts the whole decode.
            if (digit1 == -1 || digit2 == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            // For "f0", 15 * 16 + 0 = 240, which the byte cast stores as -16.
            bin[i] = (byte) ((digit1 * 16) + digit2);
        }
        return bin;
    }

    /** Convert byte[] to hex string */
    public static String encodeHex(byte[] bytes) {
        final StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            int hiNibble = b & 0xff; // promotes to int and clears the top 24 bits
            hexString.append(HEX_DIGITS.charAt(hiNibble / 16)).append(HEX_DIGITS.charAt(hiNibble % 16));
        }
        return hexString.toString();
    }
}
