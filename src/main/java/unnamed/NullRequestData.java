/*
 * Singleton marker whose toString returns a fixed name instead of Object's hash-based default.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NullRequestData {
    @NotNull
    public static final NullRequestData INSTANCE = new NullRequestData();

    @Override
    @NotNull
    public String toString() {
        return "coil.request.NullRequestData";
    }
}
