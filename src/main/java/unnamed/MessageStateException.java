/*
 * IllegalStateException whose message lives in its own non-null field; getMessage returns that
 * field, since nothing is passed to the superclass constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MessageStateException extends IllegalStateException {

    @NotNull
    public final String message;

    public MessageStateException(@NotNull String message) {
        Intrinsics.j(message, "message");
        this.message = message;
    }

    @Override
    @NotNull
    public String getMessage() {
        return this.message;
    }
}
