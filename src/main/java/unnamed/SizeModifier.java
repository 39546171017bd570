/*
 * Constrains a wrapped layout to stored minimum and maximum width and height in Dp.
 * computeConstraints turns those bounds into pixel constraints for the current density, and both
 * the intrinsic-size methods and the measuring method s start from that result. In s,
 * enforceIncoming decides whether the stored bounds are combined with the incoming constraints
 * through ConstraintsKt.e or take over each side they set while the incoming values fill the rest.
 * Bounds equal to Dp.Companion.b(), which the mask constructor puts in for omitted arguments, are
 * treated as not set throughout.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SizeModifier extends InspectorValueInfo implements LayoutModifier {

    public final float minWidth;

    public final float minHeight;

    public final float maxWidth;

    public final float maxHeight;

    public final boolean enforceIncoming;

    public SizeModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming, Function1 inspectorInfo, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with Dp.Companion.b(): 1 minWidth, 2 minHeight, 4
        // maxWidth, 8 maxHeight; mask 12, for instance, keeps both minimums and replaces both
        // maximums.
        this((mask & 1) != 0 ? Dp.Companion.b() : minWidth, (mask & 2) != 0 ? Dp.Companion.b() : minHeight, (mask & 4) != 0 ? Dp.Companion.b() : maxWidth, (mask & 8) != 0 ? Dp.Companion.b() : maxHeight, enforceIncoming, inspectorInfo, null);
    }

    // Converts the Dp bounds into pixel constraints; unspecified bounds stay open
    public final long computeConstraints(Density density) {
        Dp.Companion companion = Dp.Companion;
        int maxWidthPx;
        if (!Dp.n(this.maxWidth, companion.b())) {
            maxWidthPx = density.U(RangesKt.f(Dp.c(this.maxWidth), Dp.c(Dp.h(0))).q());
        } else {
            // An unset maximum becomes Integer.MAX_VALUE, leaving that side unbounded.
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Dp.n(this.maxHeight, companion.b())) {
            maxHeightPx = density.U(RangesKt.f(Dp.c(this.maxHeight), Dp.c(Dp.h(0))).q());
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        // A set minimum is passed through RangesKt.i against the maximum and RangesKt.d against 0;
        // if that still gives Integer.MAX_VALUE, or the minimum is unset, it becomes 0. The height
        // branch below follows the same rule.
        if (Dp.n(this.minWidth, companion.b()) || (minWidthPx = RangesKt.d(RangesKt.i(density.U(this.minWidth), maxWidthPx), 0)) == Integer.MAX_VALUE) {
            minWidthPx = 0;
        }
        int minHeightPx = 0;
        if (!Dp.n(this.minHeight, companion.b())) {
            int coercedMinHeight = RangesKt.d(RangesKt.i(density.U(this.minHeight), maxHeightPx), 0);
            if (coercedMinHeight != Integer.MAX_VALUE) {
                minHeightPx = coercedMinHeight;
            }
        }
        return ConstraintsKt.Constraints(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public int e(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable measurable, int height) {
        long constraints = computeConstraints(scope);
        // e and u check Constraints.l and, when it holds, answer with Constraints.n, the value s
        // puts in the maximum-width slot; otherwise the child's answer goes through
        // ConstraintsKt.g.
        if (Constraints.l(constraints)) {
            return Constraints.n(constraints);
        }
        return ConstraintsKt.g(constraints, measurable.H(height));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SizeModifier)) {
            return false;
        }
        return Dp.n(this.minWidth, ((SizeModifier) obj).minWidth) && Dp.n(this.minHeight, ((SizeModifier) obj).minHeight) && Dp.n(this.maxWidth, ((SizeModifier) obj).maxWidth) && Dp.n(this.maxHeight, ((SizeModifier) obj).maxHeight) && this.enforceIncoming == ((SizeModifier) obj).enforceIncoming;
    }

    @Override
    public int hashCode() {
        // Only the four bounds feed the hash; enforceIncoming is left out, so instances that
        // equals treats as equal still hash alike.
        return ((((Dp.o(this.minWidth) * 31) + Dp.o(this.minHeight)) * 31 + Dp.o(this.maxWidth)) * 31 + Dp.o(this.maxHeight)) * 31;
    }

    @Override
    public int j(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable measurable, int width) {
        long constraints = computeConstraints(scope);
        // j and l mirror e and u on the other axis, using Constraints.k, Constraints.m (the
        // maximum-height slot in s) and ConstraintsKt.f.
        if (Constraints.k(constraints)) {
            return Constraints.m(constraints);
        }
        return ConstraintsKt.f(constraints, measurable.e(width));
    }

    @Override
    public int l(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable measurable, int width) {
        long constraints = computeConstraints(scope);
        if (Constraints.k(constraints)) {
            return Constraints.m(constraints);
        }
        return ConstraintsKt.f(constraints, measurable.x(width));
    }

    @Override
    @NotNull
    public MeasureResult s(@NotNull MeasureScope measure, @NotNull Measurable measurable, long j) {
        long targetConstraints = computeConstraints(measure);
        long wrappedConstraints;
        if (this.enforceIncoming) {
            wrappedConstraints = ConstraintsKt.e(j, targetConstraints);
        } else {
            Dp.Companion companion = Dp.Companion;
            // Without enforceIncoming, a set bound takes its target value, while an unset one
            // takes the incoming value, bounded by RangesKt.i or RangesKt.d against the opposite
            // target limit.
            wrappedConstraints = ConstraintsKt.Constraints(
                    !Dp.n(this.minWidth, companion.b()) ? Constraints.p(targetConstraints) : RangesKt.i(Constraints.p(j), Constraints.n(targetConstraints)),
                    !Dp.n(this.maxWidth, companion.b()) ? Constraints.n(targetConstraints) : RangesKt.d(Constraints.n(j), Constraints.p(targetConstraints)),
                    !Dp.n(this.minHeight, companion.b()) ? Constraints.o(targetConstraints) : RangesKt.i(Constraints.o(j), Constraints.m(targetConstraints)),
                    !Dp.n(this.maxHeight, companion.b()) ? Constraints.m(targetConstraints) : RangesKt.d(Constraints.m(j), Constraints.o(targetConstraints)));
        }
        Placeable placeable = measurable.a0(wrappedConstraints);
        // The Placeable returned by a0 is placed at (0, 0) in a layout whose size comes from its
        // Q0 and L0.
        return MeasureScopeLayouts.layout(measure, placeable.Q0(), placeable.L0(), null, new Function1<Placeable.PlacementScope, Unit>() {
            @Override
            public Unit invoke(Placeable.PlacementScope layout) {
                Placeable.PlacementScope.r(layout, placeable, 0, 0, 0.0f, 4, null);
                return Unit.INSTANCE;
            }
        }, 4, null);
    }

    @Override
    public int u(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable measurable, int height) {
        long constraints = computeConstraints(scope);
        if (Constraints.l(constraints)) {
            return Constraints.n(constraints);
        }
        return ConstraintsKt.g(constraints, measurable.J(height));
    }

    public SizeModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming, Function1<? super InspectorInfo, Unit> inspectorInfo) {
        super(inspectorInfo);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceIncoming = enforceIncoming;
    }

    public SizeModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming, Function1 inspectorInfo, DefaultConstructorMarker marker) {
        this(minWidth, minHeight, maxWidth, maxHeight, enforceIncoming, inspectorInfo);
    }

    @Override
    public Modifier C(Modifier other) {
        // C, H and b0 delegate to ModifierDefaults.then, ModifierElementDefaults.matches and
        // ModifierElementDefaults.fold.
        return ModifierDefaults.then(this, other);
    }

    @Override
    public boolean H(Function1 predicate) {
        return ModifierElementDefaults.matches(this, predicate);
    }

    @Override
    public Object b0(Object initial, Function2 operation) {
        return ModifierElementDefaults.fold(this, initial, operation);
    }
}
