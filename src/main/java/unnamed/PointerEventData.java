/*
 * Holder that bundles an event's timestamp, its list of pointer records and the MotionEvent they
 * came from. Null is rejected for the list and the event. The list is stored as passed, so later
 * changes by its owner show through.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the pointers of an event together with the MotionEvent they came from.
 */
public final class PointerEventData {
    public final long timestamp;

    @NotNull
    public final List<PointerData> pointers;

    @NotNull
    public final MotionEvent motionEvent;

    public PointerEventData(long timestamp, @NotNull List<PointerData> pointers, @NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(pointers, "pointers");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        this.timestamp = timestamp;
        this.pointers = pointers;
        this.motionEvent = motionEvent;
    }

    @NotNull
    public final MotionEvent getMotionEvent() {
        return this.motionEvent;
    }

    @NotNull
    public final List<PointerData> getPointers() {
        return this.pointers;
    }
}
