/*
 * Layout modifier that measures its child with the incoming constraints and places it displaced by
 * offsetX and offsetY, each converted through measureScope.U. When rtlAware is true, placement
 * goes through sy5.a.r, otherwise through sy5.a.n. The layout reports placeable.Q0() and
 * placeable.L0() as read from the measured child. Intrinsic measurements and modifier chaining
 * delegate to shared helpers. Equality and hashing cover the two offsets and the flag, but not the
 * function passed to the superclass.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OffsetModifier extends wl3 implements s14 {
    public final float offsetX;
    public final float offsetY;
    public final boolean rtlAware;

    /**
     * function1 goes to wl3 unchanged; the offsets are stored as given and converted only at
     * placement time.
     */
    public OffsetModifier(float offsetX, float offsetY, boolean rtlAware, Function1<? super StateHolder2, Unit> function1) {
        super(function1);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rtlAware = rtlAware;
    }

    /**
     * Forwards to the main constructor; the marker argument is ignored.
     */
    public OffsetModifier(float offsetX, float y, boolean rtlAware, Function1 function1, DefaultConstructorMarker defaultConstructorMarker) {
        this(offsetX, y, rtlAware, function1);
    }

    @Override
    public sr4 C(@NotNull sr4 modifier) {
        return ModifierHelpers.then(this, modifier);
    }

    @Override
    public boolean H(@NotNull Function1 function1) {
        return ModifierDefaults.all(this, function1);
    }

    @Override
    public Object b0(Object r, @NotNull SuspendFunction2 suspendFunction2) {
        return ModifierDefaults.foldIn(this, r, suspendFunction2);
    }

    /**
     * e, j, l and u map to min width, max width, max height and min height, each passed straight
     * to IntrinsicSizeHelper with this modifier.
     */
    @Override
    public int e(@NotNull LayoutDirectionOwner measureScope, @NotNull to3 measurable, int i2) {
        return IntrinsicSizeHelper.minIntrinsicWidth(this, measureScope, measurable, i2);
    }

    @NotNull
    @Override
    public ol4 s(@NotNull final ql4 measureScope, @NotNull kl4 measurable, long constraints) {
        // Measured once, outside the placement block, which captures the result so placement does
        // not measure again.
        final sy5 placeable = measurable.a0(constraints);

        // Arity-1 lambda; the Object overload casts to sy5.a and returns Unit.INSTANCE as
        // Function1 requires.
        final class PlacementBlock extends ArityLambda implements Function1{

            @Override
            public Object invoke(Object o) {
                invoke((sy5.a) o);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull sy5.a placementScope) {
                // rtlAware is read when placement runs. Both branches pass the same converted
                // offsets and differ only in the sy5.a method called.
                if (OffsetModifier.this.isRtlAware()) {
                    sy5.a.r(placementScope, placeable, measureScope.U(OffsetModifier.this.getOffsetX()), measureScope.U(OffsetModifier.this.getOffsetY()), 0.0f, 4, null);
                } else {
                    sy5.a.n(placementScope, placeable, measureScope.U(OffsetModifier.this.getOffsetX()), measureScope.U(OffsetModifier.this.getOffsetY()), 0.0f, 4, null);
                }
            }

            public PlacementBlock() {
                super(1);
            }
        }

        // The offsets do not enter the two values passed here, and a new PlacementBlock is created
        // for each measurement.
        return MeasureScopes.layout$default(measureScope, placeable.Q0(), placeable.L0(), null, new PlacementBlock(), 4, null);
    }

    @Override
    public int j(@NotNull LayoutDirectionOwner measureScope, @NotNull to3 measurable, int i2) {
        return IntrinsicSizeHelper.maxIntrinsicWidth(this, measureScope, measurable, i2);
    }

    @Override
    public int l(@NotNull LayoutDirectionOwner measureScope, @NotNull to3 measurable, int i2) {
        return IntrinsicSizeHelper.maxIntrinsicHeight(this, measureScope, measurable, i2);
    }

    @Override
    public int u(@NotNull LayoutDirectionOwner measureScope, @NotNull to3 measurable, int i2) {
        return IntrinsicSizeHelper.minIntrinsicHeight(this, measureScope, measurable, i2);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type yields false through the cast-or-null step.
        OffsetModifier offsetModifier = (OffsetModifier) (!(obj instanceof OffsetModifier) ? null : obj);
        return offsetModifier != null && xq1.n(this.offsetX, offsetModifier.offsetX) && xq1.n(this.offsetY, offsetModifier.offsetY) && this.rtlAware == offsetModifier.rtlAware;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. With xq1.o values 1 and 2 and rtlAware true
        // (Boolean.hashCode 1231), the result is (1*31+2)*31+1231 = 2254.
        return (((xq1.o(this.offsetX) * 31) + xq1.o(this.offsetY)) * 31) + Boolean.hashCode(this.rtlAware);
    }

    @NotNull
    @Override
    public String toString() {
        // Offsets are rendered through xq1.p, so the text follows that helper's format instead of
        // plain float printing.
        return "OffsetModifier(x=" + ((Object) xq1.p(this.offsetX)) + ", y=" + ((Object) xq1.p(this.offsetY)) + ", rtlAware=" + this.rtlAware + ')';
    }

    public final boolean isRtlAware() {
        return this.rtlAware;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }
}
