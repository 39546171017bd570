/*
 * Holds three nullable references in static fields behind a singleton's getters and setters, so
 * INSTANCE and direct static access share one value per process. Nothing here clears them: a
 * holder must set a field back to null itself, and readers must check for null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlobalRefs {

    @Nullable
    public static ActivityHandle activityRef;

    @Nullable
    public static StateListener listenerRef;


    @Nullable
    public static CallbackHandler callbackRef;

    @NotNull
    public static final GlobalRefs INSTANCE = new GlobalRefs();

    @Nullable
    public final ActivityHandle getActivityRef() {
        return activityRef;
    }

    @Nullable
    public final StateListener getListenerRef() {
        return listenerRef;
    }

    @Nullable
    public final CallbackHandler getCallbackRef() {
        return callbackRef;
    }

    public final void setActivityRef(@Nullable ActivityHandle ref) {
        activityRef = ref;
    }

    public final void setListenerRef(@Nullable StateListener ref) {
        listenerRef = ref;
    }

    public final void setCallbackRef(@Nullable CallbackHandler ref) {
        callbackRef = ref;
    }
}
