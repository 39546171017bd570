/*
 * A mutable, serializable holder for one float, printed as that float's string form.
 */
package unnamed;

import java.io.Serializable;

public final class FloatValue implements Serializable {
    public float value;

    public FloatValue() {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
