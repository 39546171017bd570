/*
 * Holds three observable float values: a total, a current value and an offset. It derives
 * fractions from them, and both fraction getters return 0 when the total is zero. The static Saver
 * pairs OffsetLimitStateSaver with OffsetLimitStateRestorer, which store the values as total,
 * current, offset and rebuild them in that same order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class OffsetLimitState {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final t47<OffsetLimitState, ?> Saver = ba4.a(OffsetLimitStateSaver.INSTANCE, OffsetLimitStateRestorer.INSTANCE);
    @NotNull
    public final rv4 total$delegate;
    @NotNull
    public final rv4 offset$delegate;
    @NotNull
    public rv4<Float> current$delegate;

    public OffsetLimitState(float initialTotal, float initialCurrent, float initialOffset) {
        rv4 h;
        rv4 h2;
        rv4<Float> h3;
        h = bp7.h(Float.valueOf(initialTotal), null, 2, null);
        this.total$delegate = h;
        h2 = bp7.h(Float.valueOf(initialOffset), null, 2, null);
        this.offset$delegate = h2;
        // initialCurrent is stored as given, without the um6.l step that setCurrent applies.
        h3 = bp7.h(Float.valueOf(initialCurrent), null, 2, null);
        this.current$delegate = h3;
    }

    public final float getFraction() {
        if (getTotal() == 0.0f) {
            return 0.0f;
        }
        // For example, current 30 and total 120 give 0.25; the zero-total check above returns 0
        // instead of Infinity or NaN.
        return getCurrent() / getTotal();
    }

    public final float getOffset() {
        return ((Number) this.offset$delegate.getValue()).floatValue();
    }

    public final float getTotal() {
        return ((Number) this.total$delegate.getValue()).floatValue();
    }

    public final float getRemainingFraction() {
        if (getTotal() == 0.0f) {
            return 0.0f;
        }
        // One minus the um6.l result divided by the total: with total 200 and offset 50, if um6.l
        // leaves 150 unchanged, the result is 1 - 150/200 = 0.25.
        return 1.0f - (um6.l(getTotal() - getOffset(), getTotal(), 0.0f) / getTotal());
    }

    // The current value is kept between the total and zero.
    public final void setCurrent(float f) {
        this.current$delegate.setValue(Float.valueOf(um6.l(f, getTotal(), 0.0f)));
    }

    public final void setTotal(float f) {
        // Changing the total does not revisit current, so a value set under an older total keeps
        // its value.
        this.total$delegate.setValue(Float.valueOf(f));
    }

    public final float getCurrent() {
        return ((Number) this.current$delegate.getValue()).floatValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ug1 marker) {
            this();
        }
    }
}
