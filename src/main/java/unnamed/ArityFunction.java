/*
 * An io2 producing R that also reports its arity through getArity.
 */
package unnamed;

public interface ArityFunction<R> extends io2<R> {
    int getArity();
}
