/*
 * Holds a platform ColorFilter. Its companion builds one from a packed long color and a render
 * intent by passing both to ColorFilterFactory.
 */
package unnamed;

import android.graphics.ColorFilter;

import org.jetbrains.annotations.NotNull;

public final class ColorFilterWrapper {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final ColorFilter nativeColorFilter;

    @NotNull
    public final ColorFilter getNativeColorFilter() {
        return this.nativeColorFilter;
    }

    public ColorFilterWrapper(@NotNull ColorFilter nativeColorFilter) {
        Intrinsics.checkNotNullParameter(nativeColorFilter, "nativeColorFilter");
        this.nativeColorFilter = nativeColorFilter;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Default-argument bridge. When bit 2 of mask is set, the passed renderIntent is replaced
         * by ColorDefaults' default. For example, mask 2 ignores the caller's renderIntent, while
         * mask 0 keeps it.
         */
        public static ColorFilterWrapper create$default(Companion companion, long color, int renderIntent, int mask, Object obj) {
            if ((mask & 2) != 0) {
                renderIntent = ColorDefaults.Companion.defaultRenderIntent();
            }
            return companion.create(color, renderIntent);
        }

        @NotNull
        public final ColorFilterWrapper create(long color, int renderIntent) {
            return ColorFilterFactory.createColorFilter(color, renderIntent);
        }
    }
}
