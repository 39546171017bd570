/*
 * One check: non-null text with at least one character, whitespace included, so " " gives true.
 */
package unnamed;

/** Null-safe text checks. */
public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
