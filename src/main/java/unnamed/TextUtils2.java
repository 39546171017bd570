package unnamed;

/**
 * Text checks, and the preparation of localized strings used as format patterns: a missing
 * string becomes "" so String.format gets a pattern.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** A whole number in decimal digits, with an optional leading minus ("1500", "-1"). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /** Non-null with at least one non-blank character. */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static String toFormatString(String pattern) {
        return pattern == null ? "" : pattern;
    }

    public static String sanitize(String pattern) {
        return toFormatString(pattern);
    }

    public static String toFormatPattern(String pattern) {
        return toFormatString(pattern);
    }

    public static String normalizeFormat(String pattern) {
        return toFormatString(pattern);
    }
}
