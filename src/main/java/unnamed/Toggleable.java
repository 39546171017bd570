/*
 * Anything that reports whether it is currently enabled.
 */
package unnamed;

public interface Toggleable {
    boolean isEnabled();
}
