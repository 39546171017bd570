/*
 * Decodes a Code 93 barcode from one row of pixels. findStartGuard slides a six-run window along
 * the row until widthsToBits matches the '*' pattern; decodeRow then reads six runs per character,
 * maps them to a bit pattern and a character, and stops at the next '*'. The two characters before
 * the stop are verified by checkChecksums and dropped, and decodeExtended turns shift pairs into
 * full ASCII. counters and result belong to the instance and are cleared and reused by each call.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends OneDimensionalReader {
    public static final int ASTERISK_ENCODING;
    /**
     * A character's position in this string is its value in the checksums; CHARACTER_ENCODINGS
     * lines up with it index for index.
     */
    public static final char[] CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    public static final int[] CHARACTER_ENCODINGS = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * Run widths of one character in pixels, in the order bar, space, bar, space, bar, space.
     */
    public final int[] counters;
    public final StringBuilder result;

    // Encoding of the '*' start/stop character.
    static {
        int[] encodings = CHARACTER_ENCODINGS;
        ASTERISK_ENCODING = encodings[47];
    }

    public Code93Reader() {
        StringBuilder sb = new StringBuilder(20);
        this.result = sb;
        this.counters = new int[6];
    }

    public static void checkChecksums(CharSequence charSequence) throws ChecksumException {
        int length = charSequence.length();
        // The first check character covers everything before it with weights cycling 1 to 20; the
        // second covers the text plus the first check with weights 1 to 15. Fewer than two
        // characters would index out of range, which decodeRow rules out beforehand.
        computeChecksum(charSequence, length - 2, 20);
        computeChecksum(charSequence, length - 1, 15);
    }

    public static void computeChecksum(CharSequence charSequence, int i, int i2) throws ChecksumException {
        int i3 = 0;
        int i4 = 1;
        // Weights start at 1 on the character nearest the check and grow backwards. For "124B":
        // checking '4' gives 2*1 + 1*2 = 4 and CHARACTERS[4] is '4'; checking 'B' gives 4*1 + 2*2
        // + 1*3 = 11 and CHARACTERS[11] is 'B'.
        for (int i5 = i - 1; i5 >= 0; i5--) {
            i3 += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(charSequence.charAt(i5)) * i4;
            i4++;
            if (i4 > i2) {
                i4 = 1;
            }
        }
        if (charSequence.charAt(i) != CHARACTERS[i3 % 47]) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    // Expands the shift characters 'a'..'d' followed by a letter into full ASCII.
    public static String decodeExtended(CharSequence charSequence) throws FormatException {
        int length = charSequence.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        while (i < length) {
            char charAt = charSequence.charAt(i);
            if (charAt >= 'a' && charAt <= 'd') {
                // A shift as the final character has nothing to modify and is rejected below.
                if (i < length - 1) {
                    i++;
                    char charAt2 = charSequence.charAt(i);
                    if (charAt == 'a') {
                        if (charAt2 >= 'A' && charAt2 <= 'Z') {
                            // Control characters: "aA" yields 1 and "aZ" yields 26.
                            charAt = (char) (charAt2 - '@');
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                    } else if (charAt == 'b') {
                        if (charAt2 >= 'A' && charAt2 <= 'E') {
                            // Each range maps to a block of punctuation: "bA" gives 27, "bF" gives
                            // ';', "bK" gives '[', "bP" gives '{', and every letter from 'T' to
                            // 'Z' gives 127.
                            charAt = (char) (charAt2 - '&');
                        } else if (charAt2 >= 'F' && charAt2 <= 'J') {
                            charAt = (char) (charAt2 - 11);
                        } else if (charAt2 >= 'K' && charAt2 <= 'O') {
                            charAt = (char) (charAt2 + 16);
                        } else if (charAt2 >= 'P' && charAt2 <= 'S') {
                            charAt = (char) (charAt2 + '+');
                        } else if (charAt2 >= 'T' && charAt2 <= 'Z') {
                            charAt = 127;
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                    } else if (charAt == 'c') {
                        if (charAt2 >= 'A' && charAt2 <= 'O') {
                            // "cA" to "cO" give '!' through '/', and "cZ" gives ':'.
                            charAt = (char) (charAt2 - ' ');
                        } else if (charAt2 == 'Z') {
                            charAt = ':';
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                    } else if (charAt != 'd') {
                        charAt = 0;
                    } else if (charAt2 >= 'A' && charAt2 <= 'Z') {
                        // 'd' shifts to lower case, so "dA" gives 'a'.
                        charAt = (char) (charAt2 + ' ');
                    } else {
                        throw FormatException.getFormatInstance();
                    }
                } else {
                    throw FormatException.getFormatInstance();
                }
            }
            sb.append(charAt);
            i++;
        }
        return sb.toString();
    }

    /**
     * Linear search of the encodings; a pattern not in the table means the runs do not form a Code
     * 93 character.
     */
    public static char lookupCharacter(int i) throws NotFoundException {
        int i2 = 0;
        while (true) {
            int[] encodings = CHARACTER_ENCODINGS;
            if (i2 >= encodings.length) {
                throw NotFoundException.getNotFoundInstance();
            }
            if (encodings[i2] == i) {
                return CHARACTERS[i2];
            }
            i2++;
        }
    }

    // Converts bar/space widths into a bit pattern of 9 modules; -1 if a width is out of range.
    public static int widthsToBits(int[] counters) {
        // Total pixel width, used to scale each run onto the 9 modules of one character.
        int i = 0;
        for (int i2 : counters) {
            i += i2;
        }
        int length = counters.length;
        int i3 = 0;
        for (int i4 = 0; i4 < length; i4++) {
            // Widths {2,2,2,2,2,8} over 18 pixels round to 1,1,1,1,1,4 modules and build the bits
            // 101010000. An all-zero window divides by zero, gives NaN, rounds to 0 and returns
            // -1.
            int round = Math.round((counters[i4] * 9.0f) / i);
            if (round <= 0 || round > 4) {
                return -1;
            }
            // Even indexes are bars and append one bits; odd indexes are spaces and append zeros
            // by shifting.
            if ((i4 & 1) == 0) {
                for (int i5 = 0; i5 < round; i5++) {
                    i3 = (i3 << 1) | 1;
                }
            } else {
                i3 <<= round;
            }
        }
        return i3;
    }

    @Override
    public Result decodeRow(int i, BitRow bitRow, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        int[] findStartGuard = findStartGuard(bitRow);
        // Decoding starts at the first bar after the start guard.
        int j = bitRow.getNextSet(findStartGuard[1]);
        int m = bitRow.getSize();
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder sb = this.result;
        sb.setLength(0);
        while (true) {
            // Reads the next character's runs into counters, starting at j.
            OneDimensionalReader.recordPattern(bitRow, j, counters);
            int widthsToBits = widthsToBits(counters);
            if (widthsToBits < 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            char lookupCharacter = lookupCharacter(widthsToBits);
            sb.append(lookupCharacter);
            // Skips past this character's six runs, then on to the next bar.
            int i2 = j;
            for (int i3 : counters) {
                i2 += i3;
            }
            int j2 = bitRow.getNextSet(i2);
            if (lookupCharacter == '*') {
                // The stop '*' is not part of the text.
                sb.deleteCharAt(sb.length() - 1);
                int i4 = 0;
                // Width of the stop character, used for the end point of the result.
                for (int i5 : counters) {
                    i4 += i5;
                }
                // A bar must follow the stop character; reaching the row's end without one rejects
                // the row.
                if (j2 != m && bitRow.get(j2)) {
                    // The last two characters are the checks, so fewer than two leaves nothing to
                    // verify.
                    if (sb.length() < 2) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    checkChecksums(sb);
                    sb.setLength(sb.length() - 2);
                    String decodeExtended = decodeExtended(sb);
                    // The result points are the centre of the start guard and the centre of the
                    // stop character, both on row i.
                    float f = (findStartGuard[1] + findStartGuard[0]) / 2.0f;
                    return new Result(decodeExtended, null, new Point2D[]{new Point2D(f, i), new Point2D(j + (i4 / 2.0f), i)}, BarcodeFormat.CODE_93);
                }
                throw NotFoundException.getNotFoundInstance();
            }
            j = j2;
        }
    }

    public final int[] findStartGuard(BitRow bitRow) throws NotFoundException {
        int m = bitRow.getSize();
        // Scanning starts at the first bar; z false means the current run counts set pixels.
        int j = bitRow.getNextSet(0);
        Arrays.fill(this.counters, 0);
        int[] counters = this.counters;
        int length = counters.length;
        int i = j;
        boolean z = false;
        int i2 = 0;
        while (j < m) {
            if (bitRow.get(j) ^ z) {
                counters[i2] = counters[i2] + 1;
            } else {
                int i3 = length - 1;
                if (i2 == i3) {
                    // The window holds six runs and is tested against '*' only when a seventh run
                    // begins.
                    if (widthsToBits(counters) == ASTERISK_ENCODING) {
                        return new int[]{i, j};
                    }
                    // On no match the first bar and space are dropped, the candidate start moves
                    // past them, and the other four runs shift down so the scan goes on with four
                    // runs filled.
                    i += counters[0] + counters[1];
                    int i4 = length - 2;
                    System.arraycopy(counters, 2, counters, 0, i4);
                    counters[i4] = 0;
                    counters[i3] = 0;
                    // The new run then lands at index 4, right after the four kept runs.
                    i2--;
                } else {
                    i2++;
                }
                // Each new run starts with the pixel that ended the previous one.
                counters[i2] = 1;
                z = !z;
            }
            j++;
        }
        // No '*' pattern anywhere in the row.
        throw NotFoundException.getNotFoundInstance();
    }
}
