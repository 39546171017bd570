package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * just a holder for singleton instance
 */
public final class InstanceHolder{

    /**
     * Shared instance, created when the class is first initialized.
     */
    @NotNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
