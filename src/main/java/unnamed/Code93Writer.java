/*
 * Builds the module pattern of a Code 93 barcode as a boolean array, true for a bar: a start
 * pattern, one nine-module pattern per character, two check characters, a stop pattern and one
 * closing bar. encode accepts only CODE_93 and otherwise hands the request to the superclass
 * encoder. expandPattern turns a packed pattern into nine 0/1 widths, appendPattern copies them
 * into the result, and checksum computes both check characters from the alphabet string.
 */
package unnamed;

import java.util.Map;

public class Code93Writer extends BarcodeEncoder {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (format == BarcodeFormat.CODE_93) {
            return super.encode(contents, format, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
    }

    @Override
    public boolean[] encodeBits(String contents) {
        int length = contents.length();
        if (length > 80) {
            throw new IllegalArgumentException("Requested contents should be less than 80 digits long, but got " + length);
        }
        int[] widths = new int[9];
        // Size is (characters + start and stop + two check characters) times nine modules, plus
        // one closing bar; for "AB" that is (2 + 2 + 2) * 9 + 1 = 55.
        boolean[] result = new boolean[((contents.length() + 2 + 2) * 9) + 1];

        // Index 47 is '*' in the alphabet string, and its pattern serves as both the start and the
        // stop pattern.
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[47], widths);
        int pos = appendPattern(result, 0, widths, true);

        for (int i = 0; i < length; i++) {
            // A character outside the alphabet gives indexOf -1, and the array lookup then throws.
            expandPattern(Code93Reader.CHARACTER_ENCODINGS["0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i))], widths);
            pos += appendPattern(result, pos, widths, true);
        }

        // The first check character weights from the rightmost character with weights 1 to 20,
        // then back to 1.
        int check1 = checksum(contents, 20);
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[check1], widths);
        pos += appendPattern(result, pos, widths, true);
        // The second check character covers the contents plus the first check character, with
        // weights cycling up to 15.
        expandPattern(Code93Reader.CHARACTER_ENCODINGS[checksum(contents + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1), 15)], widths);
        pos += appendPattern(result, pos, widths, true);

        expandPattern(Code93Reader.CHARACTER_ENCODINGS[47], widths);
        // After the stop pattern, pos + 9 is the last index of the array, which becomes the
        // closing bar.
        result[pos + appendPattern(result, pos, widths, true)] = true;

        return result;
    }

    public static void expandPattern(int pattern, int[] targetLengths) {
        for (int i = 0; i < 9; i++) {
            // Reads bits 8 down to 0, so the highest bit becomes the first module.
            targetLengths[i] = (((1 << (8 - i)) & pattern) == 0) ? 0 : 1;
        }
    }



    /**
     * For "AB", B (index 11) times 1 plus A (index 10) times 2 gives 31, and 31 % 47 is 31.
     */
    public static int checksum(String contents, int maxWeight) {
        int weight = 1;
        int total = 0;

        for (int i = contents.length() - 1; i >= 0; i--) {
            total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i)) * weight;
            weight++;
            if (weight > maxWeight) {
                weight = 1;
            }
        }

        return total % 47;
    }

    // Each Code 93 pattern is nine modules wide.
    public static int appendPattern(boolean[] target, int startPos, int[] pattern, boolean startColor) {
        for (int value : pattern) {
            int pos = startPos + 1;
            // Any nonzero width becomes a bar; each of the nine values takes one module.
            target[startPos] = value != 0;
            startPos = pos;
        }

        // Callers add this fixed 9 to their write position.
        return 9;
    }
}
