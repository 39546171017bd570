/*
 * Two-argument function whose apply may throw any Throwable, checked ones included.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 first, T2 second) throws Throwable;
}
