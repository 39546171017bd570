package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ModelHolder {
    /**
     * Implementations must never return null here.
     */
    @NotNull Object getModel();

    /** Properties sent with each tracked click, by name. */
    @NotNull Map<String, Function0<String>> getProps();

    /** The name a tracked click is sent under. */
    @NotNull String getTrackingName();

    void setTrackingName(@NotNull String name);
}
