/*
 * Value object that pairs a status string with a message string. Equality, hash code and text form
 * are all based on both fields. The constructor rejects null for either field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HealthPatriMessage {

    @NotNull
    public String status;

    @NotNull
    public String message;

    public HealthPatriMessage(@NotNull String status, @NotNull String message) {
        // Each check throws at once on a null argument, so an instance never starts with a null
        // field.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        // The fields are public and mutable, so changing one after the object is placed in a
        // hash-based collection changes its hashCode.
        this.status = status;
        this.message = message;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HealthPatriMessage)) {
            return false;
        }
        HealthPatriMessage healthPatriMessage = (HealthPatriMessage) other;
        // areEqual compares with equals after a null check, so the comparison is by content, not
        // identity.
        return Intrinsics.areEqual(this.status, healthPatriMessage.status) && Intrinsics.areEqual(this.message, healthPatriMessage.message);
    }

    @Override
    public int hashCode() {
        // The hash is status.hashCode()*31 + message.hashCode(), and int overflow simply wraps.
        return (this.status.hashCode() * 31) + this.message.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "HealthPatriMessage(status=" + this.status + ", message=" + this.message + ")";
    }

}
