/*
 * Provides values to a block of composable content and builds provided-state objects.
 * CompositionLocalProvider opens a restart group, installs the values, runs the content, removes
 * them, and closes the group. If a restart scope comes back, it registers a block that calls the
 * function again with a copy of the same values and content. createState and
 * createStateFromFactory wrap a default factory, the first with a mutation policy; the $default
 * variant fills in the default policy.
 */
package unnamed;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompositionLocalHelper {

    public static final void CompositionLocalProvider(@NotNull final ProvidedValue<?>[] values, @NotNull final Callback3<? super Composer, ? super Integer, Unit> content, @Nullable Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(content, "content");
        // Opens a restart group; it has to be closed by endRestartGroup below, or the composer's
        // group nesting breaks.
        $composer = $composer.startRestartGroup(-1390796515);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1390796515, $changed, -1, "androidx.compose.runtime.CompositionLocalProvider (CompositionLocal.kt:225)");
        }

        // Providers must be started before the content runs and ended after it, so the content
        // sees exactly these values.
        $composer.startProviders(values);
        // Shift happens before mask, so $changed = 48 gives 48 >> 3 = 6, and 6 & 14 = 6 is passed
        // on to the content.
        content.invoke($composer, 14 & $changed >> 3);

        $composer.endProviders();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        // A restart block is registered only when a scope is returned.
        if (scopeUpdateScope != null) {
            final class ProviderBlock extends ArityLambda implements Callback3 {
                ProviderBlock() {
                    super(2);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer $composer, int $force) {
                    // Calls itself again with a fresh copy of the array, so later writes to the
                    // caller's array do not reach the restart. OR-ing in 1 sets the lowest change
                    // bit for the restarted call.
                    CompositionLocalProvider(
                            Arrays.copyOf(values, values.length),
                            content,
                            $composer,

                            1 | $changed
                    );
                }
            }

            scopeUpdateScope.updateScope(new ProviderBlock());
        }
    }

    public static ProvidableState createState$default(SnapshotMutationPolicy policy, Factory defaultFactory, int mask, Object unused) {
        // Bit 1 of mask means the caller omitted the policy, so any passed policy is replaced by
        // the default one.
        if ((mask & 1) != 0) policy = StateFactory.defaultPolicy();
        return createState(policy, defaultFactory);
    }

    @NotNull
    public static final <T> ProvidableState<T> createState(@NotNull SnapshotMutationPolicy<T> policy, @NotNull Factory<? extends T> defaultFactory) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
        return new ProvidableStateImpl<>(policy, defaultFactory);
    }

    @NotNull
    public static final <T> ProvidableState<T> createStateFromFactory(@NotNull Factory<? extends T> defaultFactory) {
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
        // Unlike createState, no mutation policy is involved; only the factory is kept.
        return new LazyProvidableState<>(defaultFactory);
    }
}
