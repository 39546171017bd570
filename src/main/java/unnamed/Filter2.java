/*
 * Extends RequestProvider with accepts, a yes-or-no test applied to each T.
 */
package unnamed;

public interface Filter2<T> extends RequestProvider<T> {
    boolean accepts(T t);
}
