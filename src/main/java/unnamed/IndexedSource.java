/*
 * Extends ValueQueue with a method that maps an int to an index.
 */
package unnamed;

public interface IndexedSource<T> extends ValueQueue<T> {
    int indexOf(int i);
}
