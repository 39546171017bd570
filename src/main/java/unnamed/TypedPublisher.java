/*
 * Combines MutableState of T with HasState and adds no members of its own.
 */
package unnamed;

public interface TypedPublisher<T> extends MutableState<T>, HasState{
}
