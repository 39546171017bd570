/*
 * Reads the display density and font scale from a Context's resources and passes both to rj1.a to
 * build the returned pj1.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DensityUtil {

    @NotNull
    public static final pj1 createDisplayDensity(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        float density = context.getResources().getDisplayMetrics().density;
        float fontScale = context.getResources().getConfiguration().fontScale;
        return rj1.a(density, fontScale);
    }

}
