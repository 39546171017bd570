/*
 * Callback that takes two values, possibly of different types, and returns nothing.
 */
package unnamed;

public interface BiAction<T, U> {
   void accept(T first, U second);
}
