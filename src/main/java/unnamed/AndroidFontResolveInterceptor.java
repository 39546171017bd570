/*
 * Shifts a font weight by a fixed signed offset, and passes the other three interceptor calls,
 * with itself, to static helpers on sz5. The offset is set once and is the only state, so it alone
 * decides equality, hash code and the text form.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AndroidFontResolveInterceptor implements tz5 {
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public int c(int synthesis) {
        return sz5.c(this, synthesis);
    }

    @Override
    public ri2 b(ri2 fontFamily) {
        return sz5.a(this, fontFamily);
    }

    @Override
    public int a(int fontStyle) {
        return sz5.b(this, fontStyle);
    }

    @Override
    @NotNull
    public rj2 d(@NotNull rj2 fontWeight) {
        Intrinsics.j(fontWeight, "fontWeight");
        // An offset of zero changes nothing. Adding Integer.MAX_VALUE to a positive weight would
        // wrap past the int range. In both cases the input object is returned as it is.
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Integer.MAX_VALUE) {
            return fontWeight;
        }
        // Otherwise u() plus the offset goes to um6.m together with the bounds 1 and 1000. For
        // example, u() of 400 with an offset of 300 sends 700.
        int newWeight = um6.m(fontWeight.u() + fontWeightAdjustment, 1, 1000);
        return new rj2(newWeight);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AndroidFontResolveInterceptor)) {
            return false;
        }
        AndroidFontResolveInterceptor interceptor = (AndroidFontResolveInterceptor) other;
        return fontWeightAdjustment == interceptor.fontWeightAdjustment;
    }

    @Override
    public int hashCode() {
        return fontWeightAdjustment;
    }

    @Override
    @NotNull
    public String toString() {
        return "AndroidFontResolveInterceptor(fontWeightAdjustment=" + fontWeightAdjustment + ")";
    }
}
