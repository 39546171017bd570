/*
 * Single check of whether an integer index is valid, as the implementer decides.
 */
package unnamed;

public interface ValueValidator {
    boolean isValidIndex(int index);
}
