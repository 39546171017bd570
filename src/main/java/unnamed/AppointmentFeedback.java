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
        // Mask 3 selects both defaults, giving message "" and feedbackGiven true.
        this(null, false, 3, null);
    }

    public AppointmentFeedback(@NotNull String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "msg");
        this.message = str;
        this.feedbackGiven = z;
    }

    /**
     * Bit 1 of i replaces str with "" and bit 2 replaces z with true. Mask 2 keeps str and forces
     * z to true.
     */
    public /* synthetic */ AppointmentFeedback(String str, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? true : z);
    }

    public final boolean isFeedbackGiven() {
        return this.feedbackGiven;
    }

    public final void setFeedbackGiven(boolean z) {
        this.feedbackGiven = z;
    }

    public final void setMessage(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.message = str;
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
        // The message hash is times 31, plus 1 for true or 0 for false. An empty message with true
        // gives 1. equals compares the same two fields.
        int hashCode = this.message.hashCode() * 31;
        boolean z = this.feedbackGiven;
        int i = z ? 1 : 0;
        if (z) {
            i = 1;
        }
        return hashCode + i;
    }


    @NotNull
    public String toString() {
        return "AppointmentFeedback(msg=" + this.message + ", feedbackGiven=" + this.feedbackGiven + ")";
    }
}
