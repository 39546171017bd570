/*
 * Single-method callback that receives a boolean through onValueChanged.
 */
package unnamed;

public interface BooleanCallback {
    void onValueChanged(boolean value);
}
