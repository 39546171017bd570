/*
 * Holds a feedback message and a flag for whether feedback was given. The message is null-checked,
 * and equals, hashCode and toString compare by value. The four-argument constructor fills defaults
 * chosen by a bit mask, and the no-argument constructor uses it to get an empty message with the
 * flag set.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppointmentFeedback {
    @NotNull
    public String message;
    public boolean feedbackGiven;

    public AppointmentFeedback() {
        // Mask 3 sets both bits, so the defaults become message "" and feedbackGiven true; the
        // null msg passed here is never used.
        this(null, false, 3, null);
    }

    public AppointmentFeedback(@NotNull String msg, boolean feedbackGiven) {
        // A null msg is rejected with an exception before any field is set.
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.message = msg;
        this.feedbackGiven = feedbackGiven;
    }

    /**
     * Bit 1 of mask replaces msg with "" and bit 2 replaces feedbackGiven with true. Mask 2 keeps
     * msg and forces feedbackGiven to true.
     */
    public /* synthetic */ AppointmentFeedback(String msg, boolean feedbackGiven, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? true : feedbackGiven);
    }

    public final boolean isFeedbackGiven() {
        return this.feedbackGiven;
    }

    public final void setFeedbackGiven(boolean feedbackGiven) {
        this.feedbackGiven = feedbackGiven;
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppointmentFeedback)) {
            return false;
        }
        AppointmentFeedback appointmentFeedback = (AppointmentFeedback) obj;
        if (!Intrinsics.areEqual(this.message, appointmentFeedback.message)) {
            return false;
        }
        return this.feedbackGiven == appointmentFeedback.feedbackGiven;
    }

    public int hashCode() {
        // Instances that are equal have the same message and flag, so their hashes match. The hash
        // is the message hash times 31, plus 1 when feedback was given or 0 otherwise; for
        // example, ("", true) gives 0*31+1 = 1.
        int hashCode = this.message.hashCode() * 31;
        boolean given = this.feedbackGiven;
        int givenHash = given ? 1 : 0;
        if (given) {
            givenHash = 1;
        }
        return hashCode + givenHash;
    }


    @NotNull
    public String toString() {
        return "AppointmentFeedback(msg=" + this.message + ", feedbackGiven=" + this.feedbackGiven + ")";
    }
}
