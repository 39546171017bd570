/*
 * Creates a ClientConfig.Builder from a Context by wrapping it in ContextHolder and
 * FontWeightUtil.create, leaving three arguments null and passing 28.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class DefaultBuilderKt {
    @NotNull
    public static final ClientConfig.Builder createDefaultBuilder(@NotNull Context context) {
        yo3.j(context, "context");
        return new ClientConfigBuilder(new ContextHolder(context), FontWeightUtil.create(context), null, null, null, 28, null);
    }
}
