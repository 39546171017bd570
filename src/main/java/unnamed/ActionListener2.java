/*
 * Single-method callback interface; onAction takes no arguments, returns nothing.
 */
package unnamed;

public interface ActionListener2 {
    void onAction();
}
