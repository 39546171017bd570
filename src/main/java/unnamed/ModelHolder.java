package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ModelHolder {
    /**
     * Implementations must never return null here.
     */
    @NotNull Object getModel();
}
