/*
 * Helpers that create snapshot-backed state: mutable values, lists and maps. rememberUpdatedState
 * keeps one MutableState per composition slot and writes the latest value into it on every call.
 * The list builders create an empty SnapshotStateList and then add the given elements.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SnapshotStateKt {
    /**
     * Bit 2 of i set means the caller left out the policy, so structuralEqualityPolicy is used in its
     * place; obj2 is never read.
     */
    public static MutableState createMutableStateDefault(Object obj, SnapshotMutationPolicy snapshotMutationPolicy, int i, Object obj2) {
        if ((i & 2) != 0) {
            snapshotMutationPolicy = SnapshotStateImpl.structuralEqualityPolicy();
        }
        return SnapshotStateImpl.createSnapshotMutableState(obj, snapshotMutationPolicy);
    }

    @NotNull
    public static final <T> AsyncResult<T> rememberUpdatedState(T value, @Nullable Composer composer, int changed) {
        // An outer replaceable group wraps the whole call, so the remembered slot below keeps a
        // stable position in the composition.
        composer.startReplaceableGroup(-1058319986);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1058319986, changed, -1, "androidx.compose.runtime.rememberUpdatedState (SnapshotState.kt:294)");
        }
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        // On first composition the slot holds the empty sentinel, so the state is created with
        // flag 2 in place of a policy, asking for the default. Later compositions reuse the stored
        // state.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = SnapshotStateImpl.mutableStateOf$default(value, null, 2, null);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        MutableState<T> state = (MutableState) remembered;
        // The value is written on every call, not only at creation, so readers of the state see
        // the value from the latest composition.
        state.setValue(value);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return state;
    }

    @NotNull
    public static final <T> SnapshotStateList<T> createStateList() {
        return new SnapshotStateList<>();
    }

    @NotNull
    public static final <T> SnapshotStateList<T> stateListOf(@NotNull T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        SnapshotStateList stateList = new SnapshotStateList();
        // Wraps the varargs array as a list and adds it in one call, so a call with no arguments
        // yields an empty list.
        stateList.addAll(CollectionsUtils.asList(elements));
        return stateList;
    }

    @NotNull
    public static final <K, V> SnapshotStateMap<K, V> createStateMap() {
        return new SnapshotStateMap<>();
    }

    @NotNull
    public static final <T> MutableState<T> createMutableState(T value, @NotNull SnapshotMutationPolicy<T> policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        return SnapshotStates.mutableStateOf(value, policy);
    }

    @NotNull
    public static final <T> SnapshotStateList<T> toStateList(@NotNull Collection<? extends T> collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        SnapshotStateList<T> stateList = new SnapshotStateList<>();
        stateList.addAll(collection);
        return stateList;
    }
}
