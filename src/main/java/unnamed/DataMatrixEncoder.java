/*
 * Turns a message into a codeword string. encode passes one shared a02 context to one of six wz1
 * encoders, chosen by mode index, and switches index whenever the context reports a new mode. It
 * then fills the codeword buffer up to the capacity read from context.g(). selectMode scores the
 * six modes character by character with fractional codeword costs and picks one, using
 * findMinimums and sumCounts to round costs and count ties. The char predicates classify
 * characters for that scoring, and randomizePadding derives each pad value from its position.
 */
package unnamed;

import java.util.Arrays;

public final class DataMatrixEncoder {
    // Number of consecutive digits starting at pos.
    public static int countDigitRun(CharSequence msg, int pos) {
        int digits = 0;
        int len = msg.length();
        // c stays 0 when pos is already at or past the end, and 0 is not a digit, so the result is
        // then 0.
        char c = 0;
        if (pos < len) {
            c = msg.charAt(pos);
        }
        while (isDigit(c) && pos < len) {
            digits++;
            pos++;
            // When pos reaches len, c keeps the last digit, so the pos < len test in the loop
            // condition is what stops the count; for "12a" from 0 the result is 2.
            if (pos < len) {
                c = msg.charAt(pos);
            }
        }
        return digits;
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static boolean isSpaceDigitOrUpper(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isSpaceDigitOrLower(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
    }

    public static boolean isSeparatorSpaceDigitOrUpper(char ch) {
        return isSeparator(ch) || ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isSeparator(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    public static boolean isSpaceToCaret(char ch) {
        return ch >= ' ' && ch <= '^';
    }

    public static boolean isSpecialByte(char ch) {
        return false;
    }

    public static void illegalCharacter(char ch) {
        String hexString = Integer.toHexString(ch);
        String hexString2 = "0000".substring(0, 4 - hexString.length()) + hexString;
        StringBuilder sb = new StringBuilder();
        sb.append(ch);
        sb.append("");
        sb.append(hexString2);
        sb.append("");
        throw new IllegalArgumentException(sb.toString());
    }

    // Pseudo-random padding value for the given codeword position.
    public static char randomizePadding(char ch, int codewordPosition) {
        // Example: position 2 gives 298 % 253 = 45, plus 1 is 46; with ch 129 the sum is 175,
        // which fits without wrapping.
        int offset = ((codewordPosition * 149) % 253) + 1;
        int value = ch + offset;
        if (value <= 254) {
            return (char) value;
        }
        // Sums above 254 wrap by subtracting 254: ch 129 at position 1 gets offset 150, sum 279,
        // result 25.
        return (char) (value - 254);
    }

    public static String encode(String msg, d18 shape, mn1 minSize, mn1 maxSize) {
        int encodingMode = 0;
        // The array index is the mode number. Encoding starts in mode 0 and moves only when
        // context.e() returns a non-negative index.
        wz1[] encoders = new wz1[6];
        encoders[0] = new d0();
        encoders[1] = new fb0();
        encoders[2] = new z68();
        encoders[3] = new g59();
        encoders[4] = new ev1();
        encoders[5] = new ov();
        a02 context = new a02(msg);
        context.n(shape);
        context.l(minSize, maxSize);
        if (msg.startsWith("") && msg.endsWith("")) {
            context.r('ì');
            context.m(2);
            context.f += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {
            context.r('í');
            context.m(2);
            context.f += 7;
        }
        while (context.i()) {
            encoders[encodingMode].a(context);
            // A negative e() keeps the current encoder for the next round; after switching, j() is
            // called on the context before that encoder runs.
            if (context.e() >= 0) {
                encodingMode = context.e();
                context.j();
            }
        }
        int len = context.a();
        context.p();
        int capacity = context.g().a();
        if (len < capacity && encodingMode != 0 && encodingMode != 5) {
            context.r('\u00fe');
        }
        StringBuilder codewords = context.b();
        // The first free slot gets 129 as is, and every later slot gets randomizePadding(129,
        // length + 1), its 1-based position. For capacity 5 with 3 codewords, slot 4 is 129 and
        // slot 5 is 129 + 240 - 254 = 115.
        if (codewords.length() < capacity) {
            codewords.append('\u0081');
        }
        while (codewords.length() < capacity) {
            codewords.append(randomizePadding((char) 129, codewords.length() + 1));
        }
        return context.b().toString();
    }

    // Estimates the cost of each mode over the upcoming characters and picks the cheapest.
    public static int selectMode(CharSequence msg, int startpos, int currentMode) {
        // At or past the end of the message, the current mode is kept.
        if (startpos >= msg.length()) {
            return currentMode;
        }
        float[] costs = new float[6];
        // Staying in the current mode starts at 0. Switching from mode 0 starts at 1 (1.25 for
        // mode 5); from any other mode it starts at 2 (2.25 for mode 5), and mode 0 starts at 1.
        if (currentMode == 0) {
            costs[0] = 0.0f;
            costs[1] = 1.0f;
            costs[2] = 1.0f;
            costs[3] = 1.0f;
            costs[4] = 1.0f;
            costs[5] = 1.25f;
        } else {
            costs[0] = 1.0f;
            costs[1] = 2.0f;
            costs[2] = 2.0f;
            costs[3] = 2.0f;
            costs[4] = 2.0f;
            costs[5] = 2.25f;
            costs[currentMode] = 0.0f;
        }
        int processed = 0;
        while (true) {
            // At the end of the input the rounded totals decide. Mode 0 wins if it equals the
            // minimum, even in a tie; otherwise a unique minimum wins in the order 5, 4, 2, 3, and
            // mode 1 is the fallback.
            if (startpos + processed == msg.length()) {
                byte[] minFlags = new byte[6];
                int[] roundedCosts = new int[6];
                int min = findMinimums(costs, roundedCosts, Integer.MAX_VALUE, minFlags);
                int minCount = sumCounts(minFlags);
                if (roundedCosts[0] == min) {
                    return 0;
                }
                if (minCount == 1 && minFlags[5] > 0) {
                    return 5;
                }
                if (minCount == 1 && minFlags[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && minFlags[2] > 0) {
                    return 2;
                }
                if (minCount == 1 && minFlags[3] > 0) {
                    return 3;
                }
                return 1;
            }
            char c = msg.charAt(startpos + processed);
            processed++;
            // Digits cost half a codeword each, so pairs share one. Any other character first
            // rounds an open half up, then adds 1 (2 for 128–255); "1A" costs 0.5, rounded to 1,
            // plus 1 = 2.
            if (isDigit(c)) {
                costs[0] = costs[0] + 0.5f;
            } else if (isExtendedAscii(c)) {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] = costs[0] + 2.0f;
            } else {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] = costs[0] + 1.0f;
            }
            // Modes 1 to 3 charge 2/3 per character in their own set and 4/3 otherwise, or 8/3 for
            // 128–255. Mode 3 charges more outside its set: 10/3, or 13/3 for 128–255.
            if (isSpaceDigitOrUpper(c)) {
                costs[1] = costs[1] + 0.6666667f;
            } else if (isExtendedAscii(c)) {
                costs[1] = costs[1] + 2.6666667f;
            } else {
                costs[1] = costs[1] + 1.3333334f;
            }
            if (isSpaceDigitOrLower(c)) {
                costs[2] = costs[2] + 0.6666667f;
            } else if (isExtendedAscii(c)) {
                costs[2] = costs[2] + 2.6666667f;
            } else {
                costs[2] = costs[2] + 1.3333334f;
            }
            if (isSeparatorSpaceDigitOrUpper(c)) {
                costs[3] = costs[3] + 0.6666667f;
            } else if (isExtendedAscii(c)) {
                costs[3] = costs[3] + 4.3333335f;
            } else {
                costs[3] = costs[3] + 3.3333333f;
            }
            // Mode 4 charges 3/4 for space through '^', 13/4 for other characters below 128 and
            // 17/4 for 128–255.
            if (isSpaceToCaret(c)) {
                costs[4] = costs[4] + 0.75f;
            } else if (isExtendedAscii(c)) {
                costs[4] = costs[4] + 4.25f;
            } else {
                costs[4] = costs[4] + 3.25f;
            }
            if (isSpecialByte(c)) {
                costs[5] = costs[5] + 4.0f;
            } else {
                costs[5] = costs[5] + 1.0f;
            }
            // From the fourth character on, the choice can be made early. Mode 0 wins if strictly
            // cheapest. Mode 5 wins if it is cheaper than mode 0 or none of modes 1 to 4 is at the
            // minimum. Otherwise a unique minimum among 4, 2 and 3 wins, then mode 1 if more than
            // one codeword below 0, 5, 4 and 2. If nothing qualifies, scanning goes on.
            if (processed >= 4) {
                int[] roundedCosts2 = new int[6];
                byte[] minFlags2 = new byte[6];
                findMinimums(costs, roundedCosts2, Integer.MAX_VALUE, minFlags2);
                int minCount2 = sumCounts(minFlags2);
                if (roundedCosts2[0] < roundedCosts2[5] && roundedCosts2[0] < roundedCosts2[1] && roundedCosts2[0] < roundedCosts2[2] && roundedCosts2[0] < roundedCosts2[3] && roundedCosts2[0] < roundedCosts2[4]) {
                    return 0;
                }
                if (roundedCosts2[5] >= roundedCosts2[0] && minFlags2[1] + minFlags2[2] + minFlags2[3] + minFlags2[4] != 0) {
                    if (minCount2 == 1 && minFlags2[4] > 0) {
                        return 4;
                    }
                    if (minCount2 == 1 && minFlags2[2] > 0) {
                        return 2;
                    }
                    if (minCount2 == 1 && minFlags2[3] > 0) {
                        return 3;
                    }
                    if (roundedCosts2[1] + 1 < roundedCosts2[0] && roundedCosts2[1] + 1 < roundedCosts2[5] && roundedCosts2[1] + 1 < roundedCosts2[4] && roundedCosts2[1] + 1 < roundedCosts2[2]) {
                        if (roundedCosts2[1] < roundedCosts2[3]) {
                            return 1;
                        }
                        // A tie between modes 1 and 3 is settled by looking ahead from startpos +
                        // processed + 1: a separator before any character outside mode 3's set
                        // picks 3, otherwise 1.
                        if (roundedCosts2[1] == roundedCosts2[3]) {
                            for (int ahead = startpos + processed + 1; ahead < msg.length(); ahead++) {
                                char tc = msg.charAt(ahead);
                                if (isSeparator(tc)) {
                                    return 3;
                                }
                                if (!isSeparatorSpaceDigitOrUpper(tc)) {
                                    break;
                                }
                            }
                            return 1;
                        }
                    }
                } else {
                    return 5;
                }
            }
        }
    }

    // Rounds the costs up and flags every mode sharing the lowest one.
    public static int findMinimums(float[] costs, int[] roundedCosts, int min, byte[] minFlags) {
        Arrays.fill(minFlags, (byte) 0);
        for (int i = 0; i < 6; i++) {
            roundedCosts[i] = (int) Math.ceil(costs[i]);
            int current = roundedCosts[i];
            // A new lower value clears the earlier flags, so only modes equal to the final minimum
            // stay flagged. Callers pass Integer.MAX_VALUE so that any cost beats the seed.
            // Rounded {1,2,2,2,2,2} returns 1 with only mode 0 flagged.
            if (min > current) {
                min = current;
                Arrays.fill(minFlags, (byte) 0);
            }
            if (min == current) {
                minFlags[i] = (byte) (minFlags[i] + 1);
            }
        }
        return min;
    }

    /**
     * Each mode is flagged at most once, so the sum is the number of modes tied at the minimum.
     */
    public static int sumCounts(byte[] flags) {
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += flags[i];
        }
        return sum;
    }
}
