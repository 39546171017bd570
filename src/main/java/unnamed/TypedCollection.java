/*
 * Combines HasState and ElementHolder over element type E and adds no members.
 */
package unnamed;

public interface TypedCollection<E> extends HasState, ElementHolder<E> {
}
