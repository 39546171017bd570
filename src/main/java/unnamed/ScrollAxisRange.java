/*
 * Describes one scroll axis: the current and maximum positions are read through functions, and a
 * flag marks reverse scrolling.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ScrollAxisRange {
    public final boolean reverseScrolling;

    @NotNull
    public final Func0<Float> value;

    @NotNull
    public final Func0<Float> maxValue;

    /**
     * Both functions must be non-null. They are stored, not invoked, so each read reflects the
     * state at that moment.
     */
    public ScrollAxisRange(@NotNull Func0<Float> value, @NotNull Func0<Float> maxValue, boolean z) {
        ParameterChecks.checkNotNull(value, "value");
        ParameterChecks.checkNotNull(maxValue, "maxValue");
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = z;
    }

    @Override
    @NotNull
    public String toString() {
        // Invokes both functions, so the printed numbers are the positions at the time of
        // printing.
        return "ScrollAxisRange(value=" + this.value.invoke().floatValue() + ", maxValue=" + this.maxValue.invoke().floatValue() + ", reverseScrolling=" + this.reverseScrolling + ')';
    }

    @NotNull
    public final Func0<Float> getMaxValue() {
        return this.maxValue;
    }

    public final boolean isReverseScrolling() {
        return this.reverseScrolling;
    }

    @NotNull
    public final Func0<Float> getValue() {
        return this.value;
    }
}
