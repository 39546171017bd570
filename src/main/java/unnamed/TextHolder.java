/*
 * Holds one non-null String, fixed at construction, as a bh3.a subtype.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TextHolder extends bh3.a {
    @NotNull
    public final String text;

    public TextHolder(@NotNull String text) {
        this.text = text;
    }
}
