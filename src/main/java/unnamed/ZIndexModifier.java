/*
 * Layout modifier that measures a single measurable with the incoming constraints and places it at
 * the origin, carrying a fixed zIndex into the placement call. s measures through measurable.a0,
 * passes the placeable's Q0() and L0() values to pl4.b, and supplies a callback that places the
 * result at (0, 0) with zIndex. Equality and hashing depend on zIndex alone, and the remaining
 * overrides forward to static helpers with this as the first argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZIndexModifier extends wl3 implements s14 {
    public final float zIndex;

    public ZIndexModifier(float f, @NotNull pn2<? super vl3, un8> inspectorInfo) {
        super(inspectorInfo);
        yo3.j(inspectorInfo, "inspectorInfo");
        this.zIndex = f;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        ZIndexModifier zIndexModifier = obj instanceof ZIndexModifier ? (ZIndexModifier) obj : null;
        if (zIndexModifier == null) {
            return false;
        }
        // The inspector info given to the constructor plays no part, so two modifiers built with
        // zIndex 1f are equal and both hash to Float.floatToIntBits(1f).
        return this.zIndex == zIndexModifier.zIndex;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.zIndex);
    }

    @Override
    @NotNull
    public String toString() {
        return "ZIndexModifier(zIndex=" + this.zIndex + ')';
    }

    @Override
    public Object b0(Object initial, do2 operation) {
        return tr4.b(this, initial, operation);
    }

    @Override
    public sr4 C(sr4 other) {
        return rr4.a(this, other);
    }

    @Override
    @NotNull
    public ol4 s(@NotNull ql4 measure, @NotNull kl4 measurable, long constraints) {
        yo3.j(measure, "$this$measure");
        yo3.j(measurable, "measurable");
        final sy5 placeable = measurable.a0(constraints);
        return pl4.b(measure, placeable.Q0(), placeable.L0(), null, new pn2<sy5.a, un8>() {
            @Override
            public un8 invoke(sy5.a layout) {
                place(layout);
                return un8.a;
            }

            // Places the measured content at the origin using this modifier's z-index.
            public final void place(@NotNull sy5.a layout) {
                yo3.j(layout, "$this$layout");
                // The offset is fixed at 0, 0; only the stacking value comes from this modifier.
                layout.m(placeable, 0, 0, ZIndexModifier.this.zIndex);
            }
        }, 4, null);
    }

    @Override
    public boolean H(pn2 predicate) {
        return tr4.a(this, predicate);
    }

    @Override
    public int l(vo3 scope, to3 measurable, int i) {
        return r14.c(this, scope, measurable, i);
    }

    @Override
    public int u(vo3 scope, to3 measurable, int i) {
        return r14.b(this, scope, measurable, i);
    }

    @Override
    public int e(vo3 scope, to3 measurable, int i) {
        return r14.d(this, scope, measurable, i);
    }

    @Override
    public int j(vo3 scope, to3 measurable, int i) {
        return r14.a(this, scope, measurable, i);
    }
}
