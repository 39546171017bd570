/*
 * Tests text against patterns supplied by a PatternDescriptor, compiling each pattern string
 * through a PatternCache created with 100.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternMatcher implements CharSequenceFilter {
    public final PatternCache cache;

    public PatternMatcher() {
        this.cache = new PatternCache(100);
    }

    /**
     * Text that does not start with a match gives false, a full match gives true, and a match of
     * only a prefix gives defaultValue. With \d{3}, "123" is true, "1234" gives defaultValue, and
     * "12a" is false.
     */
    public static boolean matchesPattern(CharSequence text, Pattern pattern, boolean defaultValue) {
        Matcher matcher = pattern.matcher(text);
        if (!matcher.lookingAt()) {
            return false;
        }
        return matcher.matches() ? true : defaultValue;
    }

    @Override
    public boolean accept(CharSequence text, PatternDescriptor patternProvider, boolean defaultValue) {
        String patternString = patternProvider.getPattern();
        // An empty pattern gives false whatever defaultValue is.
        if (patternString.length() == 0) {
            return false;
        }

        Pattern pattern = cache.getPattern(patternString);
        return matchesPattern(text, pattern, defaultValue);
    }

    public static CharSequenceFilter create() {
        return new PatternMatcher();
    }
}
