/*
 * Checks whether two chars form a UTF-16 surrogate pair, high surrogate first and low second.
 * isSurrogatePair simply delegates to isHighLowPair.
 */
package unnamed;

public final class SurrogatePairs {
    public static final boolean isHighLowPair(char c, char c2) {
        // Order matters: a low surrogate followed by a high one gives false.
        if (Character.isHighSurrogate(c) && Character.isLowSurrogate(c2)) {
            return true;
        }
        return false;
    }

    public static final boolean isSurrogatePair(char c, char c2) {
        return isHighLowPair(c, c2);
    }
}
