/*
 * A keyed map holding exactly one key-value pair, whose key is compared by identity rather than
 * equals. contains reports whether a key is that one, and get returns its value but throws
 * IllegalStateException for any other key. setElement swaps the pair in place, so one instance can
 * be reused.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleKeyContext extends KeyedValueMap {
    @NotNull
    public KeyValuePair<?> element;

    public SingleKeyContext(@NotNull KeyValuePair<?> element) {
        super(null);
        this.element = element;
    }

    @Override
    @Nullable
    public <T> T get(@NotNull SourceHolder<T> key) {
        if (!(key == this.element.getKey())) {
            throw new IllegalStateException("Check failed.".toString());
        } else {
            return (T) this.element.getValue();
        }
    }

    @Override
    public boolean contains(@NotNull SourceHolder<?> key) {
        return key == this.element.getKey();
    }

    public final void setElement(@NotNull KeyValuePair<?> element) {
        this.element = element;
    }
}
