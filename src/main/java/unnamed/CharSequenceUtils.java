/*
 * Adapts any object to a CharSequence, falling back to its toString() text.
 */
package unnamed;

import org.jspecify.nullness.NullMarked;

@NullMarked
public final class CharSequenceUtils {
  
  public static final CharSequence toCharSequence(Object clCountry, String logPrefix) {
    // Throws NullPointerException at once for null input.
    clCountry.getClass();
    return (clCountry instanceof CharSequence)
        ? (CharSequence) clCountry
        : clCountry.toString();
  }
}
