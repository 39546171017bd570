/*
 * Declares the operations a composition runtime exposes to its callers. These cover opening and
 * closing groups of several kinds (restart, replaceable, movable, reusable, defaults and
 * providers), starting and ending nodes, and comparing arguments through the changed overloads.
 * They also cover updating remembered slot values, reading composition locals and queuing side
 * effects. The nested Companion is a singleton that holds one Empty sentinel object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Composer {
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    <T> void recordSideEffect(@NotNull Function0<? extends T> factory);

    void endDefaults();

    void startMovableGroup(int key, @Nullable Object dataKey);

    void skipCurrentGroup();

    void startReusableNode();

    void recordUsed(@NotNull Update scope);

    void startReusableGroup(int key, @Nullable Object dataKey);

    void endNode();

    void enqueueEffect(@NotNull Function0<Unit> effect);

    void startNode();

    boolean getDefaultsInvalid();

    int getCompoundKeyHash();

    @NotNull
    CompositionLocalMap getCurrentCompositionLocalMap();

    void endMovableGroup();

    void endReplaceableGroup();

    /**
     * The primitive overloads below take boolean, float, int and long directly, so callers can
     * compare those values without boxing them into an Object.
     */
    boolean changed(@Nullable Object value);

    boolean changed(boolean value);

    boolean changed(float value);

    void endReusableGroup();

    boolean changed(int value);

    boolean changed(long value);

    boolean getInserting();

    void setSkipping(boolean skipping);

    /**
     * Returns a Composer, so the call can be chained.
     */
    @NotNull
    Composer startRestartGroup(int key);

    boolean getSkipping();

    @NotNull
    ValueStack<?> getApplier();

    @Nullable
    Anchor getCurrentAnchor();

    void startDefaults();

    <T> T consume(@NotNull CompositionLocal<T> key);

    @NotNull
    CoroutineContext getCoroutineContext();

    void useNode();

    void updateRememberedValue(@Nullable Object value);

    void startProviders(@NotNull ProvidedValue<?>[] values);

    void endProviders();

    void skipToGroupEnd();

    <V, T> void apply(V value, @NotNull Function2<? super T, ? super V, Unit> block);

    void disableReusing();

    @Nullable
    Update getRecomposeScope();

    void enableReusing();

    void startReplaceableGroup(int key);

    @Nullable
    Object getNextSlot();

    @NotNull
    CompositionHost getCompositionHost();

    final class Companion {
        public static final Composer.Companion INSTANCE = new Composer.Companion();
        @NotNull
        public static final Object Empty = new Object() {
            @Override
            @NotNull
            public String toString() {
                return "Empty";
            }
        };

        @NotNull
        public final Object getEmpty() {
            return Empty;
        }
    }
}
