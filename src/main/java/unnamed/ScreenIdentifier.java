/*
 * Holds a fixed identifier: every instance has the key screen_identifier and version 1, both final
 * and returned by plain getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class ScreenIdentifier {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final int version;
    @NotNull
    public final String key;

    public ScreenIdentifier() {
        key = "screen_identifier";
        version = 1;
    }

    public final int getVersion() {
        return this.version;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    /**
     * Has no members; the marker constructor only delegates to the no-argument one, and one shared
     * instance is kept in Companion.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
