/*
 * Parses strings into Integer or Long in a given radix. It returns null instead of throwing on
 * empty input, a lone or unrecognized leading sign, an invalid digit, or overflow. parseIntOrNull
 * and parseLongOrNull are the radix-10 forms.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NumberParsingKt extends StringParsingBase {
    // Digits are accumulated as a negative value so that Integer.MIN_VALUE can be parsed
    @Nullable
    public static final Integer parseIntRadix(@NotNull String str, int radix) {
        yo3.j(str, "<this>");
        CharDigits.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = str.charAt(0);
        int comparison = yo3.l(firstChar, 48);
        int limit = -2147483647;
        int index = 1;
        int isNegative;
        // On this branch, only a leading '-' or '+' is accepted and the digits start at index 1; a
        // string that is only the sign returns null.
        if (comparison < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Integer.MIN_VALUE;
                isNegative = 1;
            } else if (firstChar != '+') {
                return null;
            } else {
                isNegative = 0;
            }
        } else {
            isNegative = 0;
            // Without a sign, parsing starts at the first character and the result is negated at
            // the end.
            index = 0;
        }
        // A cheap starting bound: only once result drops below it is the exact bound limit / radix
        // computed.
        int limitBeforeMul = -59652323;
        while (index < length) {
            int digit = CharDigits.digitOf(str.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul == -59652323) {
                    // Computed at most once: after this assignment the sentinel test fails, so any
                    // further drop below the bound returns null directly. For "2147483648" in
                    // radix 10, the bound becomes -214748364. The last step then gives a product
                    // of -2147483640, which is below -2147483647 + 8, so the result is null.
                    limitBeforeMul = limit / radix;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            int product = result * radix;
            if (product < limit + digit) {
                return null;
            }
            // Trace for "-12" in radix 10: the result goes 0 → -1 → -12, and since the sign is
            // negative, -12 is returned as is; for "12", -(-12) = 12 is returned.
            result = product - digit;
            index++;
        }
        if (isNegative != 0) {
            return Integer.valueOf(result);
        }
        return Integer.valueOf(-result);
    }

    // Digits are accumulated as a negative value so that Long.MIN_VALUE can be parsed
    @Nullable
    public static final Long parseLongRadix(@NotNull String str, int radix) {
        yo3.j(str, "<this>");
        CharDigits.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char firstChar = str.charAt(0);
        int comparison = yo3.l(firstChar, 48);
        long limit = -9223372036854775807L;
        // Starts as negative and is cleared for '+' or an unsigned string, the reverse of the int
        // version's setup.
        int isNegative = 1;
        if (comparison < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
            } else if (firstChar != '+') {
                return null;
            } else {
                index = 1;
                isNegative = 0;
            }
        } else {
            isNegative = 0;
        }
        long result = 0;
        long limitBeforeMul = -256204778801521550L;
        while (index < length) {
            int digit = CharDigits.digitOf(str.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            // Same lazy bound check as the int version, using long arithmetic.
            if (result < limitBeforeMul) {
                if (limitBeforeMul == -256204778801521550L) {
                    limitBeforeMul = limit / ((long) radix);
                    if (result < limitBeforeMul) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            long product = result * ((long) radix);
            long digitValue = (long) digit;
            if (product < limit + digitValue) {
                return null;
            }
            result = product - digitValue;
            index++;
        }
        if (isNegative != 0) {
            return Long.valueOf(result);
        }
        return Long.valueOf(-result);
    }

    @Nullable
    public static final Integer parseIntOrNull(@NotNull String str) {
        yo3.j(str, "<this>");
        return NumberParsingKt.parseIntRadix(str, 10);
    }

    @Nullable
    public static final Long parseLongOrNull(@NotNull String str) {
        yo3.j(str, "<this>");
        return NumberParsingKt.parseLongRadix(str, 10);
    }
}
