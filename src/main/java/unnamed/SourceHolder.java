/*
 * Holds one Callback3 source and widens a Callback3 of a subtype to Callback3<T> through an
 * unchecked cast.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class SourceHolder<T> {
    @NotNull
    public final Callback3<T> source;

    @NotNull
    public final Callback3<T> getSource() {
        return source;
    }

    public SourceHolder(Callback3<? extends T> source) {
        this.source = (Callback3<T>) source;
    }

}
