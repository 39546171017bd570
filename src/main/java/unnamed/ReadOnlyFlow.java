/*
 * Narrows uz1 by fixing its second type argument to kt8, adding no members.
 */
package unnamed;

public interface ReadOnlyFlow<T> extends uz1<T, kt8> {
}
