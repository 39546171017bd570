/*
 * Holds one shared StateProvider for SnapshotStore values, created with
 * DefaultStateFactory.INSTANCE, whose invoke returns null, and offers a key check on a store's
 * entries.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateMapKt {
    @NotNull
    public static final StateProvider<SnapshotStore> defaultStateProvider = CompositionLocalHelper.createStateDefault$default(null, DefaultStateFactory.INSTANCE, 1, null);

    @NotNull
    public static final StateProvider <SnapshotStore> getDefaultStateProvider() {
        return defaultStateProvider;
    }

    /**
     * A null store or a null entry map yields false; j is boxed to Long for the lookup.
     */
    public static final boolean containsKey(@Nullable SnapshotStore stateProvider, long j) {
        Map<Long, SnapshotRecord> entries;
        if (stateProvider != null && (entries = stateProvider.getEntries()) != null) {
            return entries.containsKey(j);
        }
        return false;
    }
}
