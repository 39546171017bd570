/*
 * Produces a CharSequence from a format string and a text string.
 */
package unnamed;

public interface TextFormatter {
    CharSequence format(String format, String text);
}
