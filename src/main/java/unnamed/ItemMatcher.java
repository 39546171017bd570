/*
 * Single-method predicate that decides whether a given object counts as a match.
 */
package unnamed;

public interface ItemMatcher {

    boolean matches(Object item);

}
