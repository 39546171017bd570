/*
 * Turns positions and float values into indexes and offsets of a z88 config. A position is first
 * passed through resolve, which uses the start and end y04 pair, and then through clampToRange.
 * start and end are mutable fields read on every call, so setting them changes the results of all
 * later lookups.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RangeSelector {
    @NotNull
    public final z88 config;
    @Nullable
    public y04 start;
    @Nullable
    public y04 end;

    @Nullable
    public final y04 getStart() {
        return this.start;
    }

    public final void setStart(@Nullable y04 value) {
        this.start = value;
    }

    @Nullable
    public final y04 getEnd() {
        return this.end;
    }

    public final void setEnd(@Nullable y04 value) {
        this.end = value;
    }

    public RangeSelector(@NotNull z88 config) {
        this.config = config;
    }

    /**
     * With checkBounds false, resolve is skipped and the position is only clamped before config.w
     * maps it.
     */
    public final int indexOf(long position, boolean checkBounds) {
        if (checkBounds) {
            position = resolve(position);
        }
        long temp = clampToRange(position);
        return config.w(temp);
    }

    /**
     * With mask 2 this calls indexOf(position, true); with mask 0 the caller's checkBounds is
     * kept.
     */
    public static int indexOf$default(RangeSelector rangeSelector, long position, boolean checkBounds, int mask, Object obj) {
        // When bit 2 of the mask is set, checkBounds takes its default value.
        if ((mask & 2) != 0) {
            checkBounds = true;
        }
        return rangeSelector.indexOf(position, checkBounds);
    }

    public final int indexAt(float value) {
        // Unlike indexOf, this path always resolves before clamping.
        long touchValue = pb5.a(0.0f, value);
        long touchTime = clampToRange(resolve(touchValue));
        float timeFloat = lb5.p(touchTime);
        int index = config.q(timeFloat);
        return index;
    }

    @NotNull
    public final z88 getConfig() {
        return this.config;
    }

    /**
     * The clamped position's index comes from config.q. The position counts as inside only when
     * lb5.o lies between config.r and config.s for that index, with both bounds inclusive.
     */
    public final boolean contains(long position) {
        long touchTime = clampToRange(resolve(position));
        int index = config.q(lb5.p(touchTime));
        if (lb5.o(touchTime) >= config.r(index)
                && lb5.o(touchTime) <= config.s(index)) {
            return true;
        }
        return false;
    }

    public final int offsetOf(int index, boolean checkBounds) {
        return config.n(index, checkBounds);
    }

    /**
     * Unlike indexOf, the default for checkBounds here is false.
     */
    public static int offsetOf$default(RangeSelector rangeSelector, int index, boolean checkBounds, int mask, Object obj) {
        // When bit 2 of the mask is set, checkBounds takes its default value.
        if ((mask & 2) != 0) {
            checkBounds = false;
        }
        return rangeSelector.offsetOf(index, checkBounds);
    }

    public final long resolve(long position) {
        y04 layel = this.start;
        gr6 rect;
        // A rectangle built from end and start is used only when start exists and start.d() holds.
        // A missing start or end, or a null from x04.a, falls back to gr6.e.a().
        if (layel != null && layel.d()) {
            y04 start = this.start;
            y04 end = this.end;
            rect = end != null ? x04.a(end, start, false, 2, null) : null;
            if (rect == null) {
                rect = gr6.e.a();
            }
        } else {
            rect = gr6.e.a();
        }
        return b98.a(position, rect);
    }

    public final long clampToRange(long position) {
        lb5 offset = null;
        // When start or end is null, the position is returned unchanged. When both are set but not
        // both d(), it goes through lb5.d(position).w(). Only when both d() does start.u compute a
        // new position.
        if (this.start != null) {
            y04 end = this.end;
            lb5 result = null;
            if (end != null) {
                y04 start = this.start;
                if (start.d() && end.d()) {
                    long newPosition = start.u(end, position);
                    result = lb5.d(newPosition);
                } else {
                    result = lb5.d(position);
                }
            }
            offset = result;
        }
        return offset != null ? offset.w() : position;
    }
}
