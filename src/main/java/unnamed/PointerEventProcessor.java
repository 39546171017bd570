/*
 * Routes one pointer event at a time from the root node to input nodes. The event tracker turns
 * the raw event into a set of tracked pointers. Selected pointers are hit-tested against the root,
 * and their hits are recorded in the hit tester, which then dispatches the whole set. The
 * processing flag blocks re-entrant calls to process and turns cancelPending into a no-op while a
 * pass runs. Each result is packed by PointerProcessResults.of from a hit flag and a consumed
 * flag.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class PointerEventProcessor {
    public final RootNode root;
    public final HitTester hitTester;
    public final EventTracker eventTracker;
    /**
     * Scratch list reused across pointers: each dispatch fills it, and it is cleared once its
     * contents have been handed to the hit tester.
     */
    public final OutputList<PointerInputNode> outputs;
    /**
     * Set for the whole of process and cleared in its finally block, even when a step throws.
     */
    public boolean processing;

    public PointerEventProcessor(@NotNull RootNode root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        this.hitTester = new HitTester(root.getCoordinates());
        this.eventTracker = new EventTracker();
        this.outputs = new OutputList<>();
    }

    public final int process(@NotNull PointerEventData pointerEvent, @NotNull LongTransform positionCalculator, boolean isInBounds) {
        Intrinsics.checkNotNullParameter(pointerEvent, "pointerEvent");
        Intrinsics.checkNotNullParameter(positionCalculator, "positionCalculator");
        if (this.processing) {
            // A nested call reports neither a hit nor consumption and leaves shared state
            // untouched.
            return PointerProcessResults.of(false, false);
        }
        try {
            boolean anyMovementConsumed;
            this.processing = true;
            HitSet hits = this.eventTracker.track(pointerEvent, positionCalculator);
            Collection<Pointer> pointers = hits.getHits().values();
            // Stops at the first pointer that is down or moving, so the flag is true only if at
            // least one such pointer exists; an empty set gives false.
            if (pointers instanceof Collection && pointers.isEmpty()) {
                anyMovementConsumed = false;
            } else {
                Iterator<Pointer> iterator = pointers.iterator();
                do {
                    if (!iterator.hasNext()) {
                        anyMovementConsumed = false;
                        break;
                    }
                    Pointer pointer = iterator.next();
                    anyMovementConsumed = pointer.isDown() || pointer.isMoving();
                } while (!anyMovementConsumed);
            }
            // When no pointer is down or moving, every pointer is hit-tested; otherwise only
            // pointers that PointerUtils.isRelevant accepts are hit-tested.
            boolean allNonMovementConsumed = !anyMovementConsumed;
            for (Pointer pointer : hits.getHits().values()) {
                if (allNonMovementConsumed || PointerUtils.isRelevant(pointer)) {
                    boolean isMovement = PointerMode.isSame(pointer.getType(), PointerMode.Companion.getMovement());
                    // Collects the nodes under the pointer's position into outputs; the movement
                    // flag is true only for pointers of the movement type.
                    RootNode.dispatch$default(this.root, pointer.getPosition(), this.outputs, isMovement, false, 8, null);
                    if (true ^ this.outputs.isEmpty()) {
                        this.hitTester.addHits(pointer.getId(), this.outputs);
                        this.outputs.clear();
                    }
                }
            }
            // Ends hit recording for this pass before the set is dispatched.
            this.hitTester.finishPass();
            boolean hit = this.hitTester.dispatch(hits, isInBounds);
            boolean isAnyTrackingMovementConsumed = false;
            // Per-pointer consumption is checked only when the set as a whole is not consumed; a
            // consumed set always reports false here.
            if (!hits.isConsumed()) {
                Collection<Pointer> trackedPointers = hits.getHits().values();
                if (!(trackedPointers instanceof Collection) || !trackedPointers.isEmpty()) {
                    Iterator<Pointer> iterator = trackedPointers.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Pointer pointer = iterator.next();
                        // The scan stops at the first pointer that is both tracking movement and
                        // consumed.
                        boolean consumed = PointerUtils.isTrackingMovement(pointer) && pointer.isConsumed();
                        if (consumed) {
                            isAnyTrackingMovementConsumed = true;
                            break;
                        }
                    } while (!isAnyTrackingMovementConsumed);
                }
                return PointerProcessResults.of(hit, isAnyTrackingMovementConsumed);
            }
            return PointerProcessResults.of(hit, false);
        } finally {
            this.processing = false;
        }
    }

    /**
     * Ignored during a pass, so tracker and hit-test state are never reset underneath a running
     * process call.
     */
    public final void cancelPending() {
        if (!this.processing) {
            this.eventTracker.reset();
            this.hitTester.cancel();
        }
    }
}
