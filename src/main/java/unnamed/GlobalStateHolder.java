/*
 * Holds a single mutable static GlobalState that every caller shares; it is null until something
 * assigns it.
 */
package unnamed;

public final class GlobalStateHolder {
    public static GlobalState state;
}
