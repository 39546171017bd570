/*
 * Implements a measure policy that ignores its measurables. It sizes itself from the incoming
 * constraints and lays out with EmptyLayoutBlock, so nothing is placed. Each intrinsic query
 * delegates to MeasurePolicyDefaults with this policy, which answers it through the same measure
 * logic. One shared instance is created in the static initializer.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SimpleMeasurePolicy implements LayoutMeasurePolicy {
    @NotNull
    public static final SimpleMeasurePolicy INSTANCE;

    // Takes the maximum size where the constraints are bounded, else zero, and places nothing.
    @Override
    @NotNull
    public LayoutMeasureResult measure(@NotNull LayoutMeasureScope $this$measure, @NotNull List<? extends LayoutMeasurable> measurables, long constraints) {
        NullChecks.checkNotNullParameter($this$measure, "$this$measure");
        NullChecks.checkNotNullParameter(measurables, "measurables");
        // For example, a bounded max width of 300 with unbounded height yields a 300 by 0 layout.
        // Only the two sizes and the placement block vary here; the other arguments are fixed.
        return MeasureScopeDefaults.layoutWithDefaults($this$measure, ConstraintsAccess.hasBoundedWidth(constraints) ? ConstraintsAccess.maxWidth(constraints) : 0, ConstraintsAccess.hasBoundedHeight(constraints) ? ConstraintsAccess.maxHeight(constraints) : 0, null, EmptyLayoutBlock.INSTANCE, 4, null);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, List measurables, int height) {
        // Each intrinsic query forwards this policy and its arguments unchanged, so all four
        // follow whatever the measure method reports.
        return MeasurePolicyDefaults.minIntrinsicWidth(this, $this$minIntrinsicWidth, measurables, height);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, List measurables, int height) {
        return MeasurePolicyDefaults.maxIntrinsicWidth(this, $this$maxIntrinsicWidth, measurables, height);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, List measurables, int width) {
        return MeasurePolicyDefaults.minIntrinsicHeight(this, $this$minIntrinsicHeight, measurables, width);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, List measurables, int width) {
        return MeasurePolicyDefaults.maxIntrinsicHeight(this, $this$maxIntrinsicHeight, measurables, width);
    }

    static {
        INSTANCE = new SimpleMeasurePolicy();
    }
}
