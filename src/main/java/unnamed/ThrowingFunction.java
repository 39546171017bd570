/*
 * Maps a T to an R and, unlike java.util.function.Function, may throw a checked Exception.
 */
package unnamed;

public interface ThrowingFunction<T, R> {
  public R apply(T t)
      throws Exception;
}
