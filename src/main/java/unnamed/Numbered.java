/*
 * A contract for any type that exposes an int through getNumber.
 */
package unnamed;

public interface Numbered {
    int getNumber();
}
