/*
 * Predicate deciding whether a character sequence within a given TextRange is accepted.
 */
package unnamed;

public interface CharSequenceFilter {
    boolean accept(CharSequence sequence, TextRange range, boolean z);
}
