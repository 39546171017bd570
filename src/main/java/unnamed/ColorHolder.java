/*
 * Resolves a color resource against the context's theme and converts the resulting int through
 * bs0.b into a long.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ColorHolder {
    @NotNull
    public static final ColorHolder instance = new ColorHolder();

    public final long resolveColor(@NotNull Context context, int resId){
        yo3.j(context, "context");
        return bs0.b(context.getResources().getColor(resId, context.getTheme()));
    }
}
