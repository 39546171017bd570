package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Builds [Options] by applying the given block to a fresh builder.
 */
public final class OptionsBuilders {

    @NotNull
    public static final Options buildOptions(@NotNull Function1<? super OptionsBuilder, Unit> optionsBuilder) {
        Intrinsics.checkNotNullParameter(optionsBuilder, "optionsBuilder");
        OptionsBuilder builder = new OptionsBuilder();
        // The block runs fully before build(), so every setting it makes is included.
        optionsBuilder.invoke(builder);
        return builder.build();
    }
}
