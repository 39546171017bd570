/*
 * A NullPointerException subtype that is built with or without a message.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(@Nullable String message) {
        super(message);
    }
}
