/*
 * Builds a one-line description of a file operation as "source -> target: message", leaving out
 * the arrow part when target is null and the colon part when message is null.
 */
package unnamed;

import java.io.File;

public final class FilePathFormatter {
    /**
     * Example: a.txt, b.txt and "exists" give "a.txt -> b.txt: exists"; a.txt, null and null give
     * "a.txt". A null source throws NullPointerException.
     */
    public static final String buildDescription(File source, File target, String message) {
        StringBuilder sb = new StringBuilder(source.toString());
        if (target != null) {
            sb.append(" -> " + target);
        }
        if (message != null) {
            sb.append(": " + message);
        }
        return sb.toString();
    }

    public static final String formatDescription(File source, File target, String message) {
        return buildDescription(source, target, message);
    }
}
