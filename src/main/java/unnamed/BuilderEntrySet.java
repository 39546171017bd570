/*
 * Presents a MapBuilder's entries as a live collection view. Size, clearing, iteration, lookup and
 * removal all go straight to the builder, so a change made through either one shows in the other.
 * Adding entries through the view is refused.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BuilderEntrySet<K, V> extends AbstractCollectionView<Map.Entry<K, V>, K, V> {
    @NotNull
    public final MapBuilder<K, V> builder;

    public BuilderEntrySet(@NotNull MapBuilder<K, V> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }

    @Override
    public boolean add(@NotNull Map.Entry<K, V> entry) {
        Intrinsics.checkNotNullParameter(entry, "element");
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsEntry(@NotNull Map.Entry<? extends K, ? extends V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        V value = this.builder.get(element.getKey());
        // A null from get cannot tell a missing key from a key mapped to null, so containsKey is
        // asked only when the entry's own value is null. For example, if the builder holds k→null,
        // then the entry (k, null) gives get = null and containsKey = true, so the result is true.
        return value != null ? Intrinsics.areEqual(value, element.getValue()) : element.getValue() == null && this.builder.containsKey(element.getKey());
    }

    @Override
    public void clear() {
        this.builder.clear();
    }

    @Override
    public int getSize() {
        return this.builder.size();
    }

    @Override
    @NotNull
    public Iterator<Map.Entry<K, V>> iterator() {
        return new BuilderEntryIterator<>(this.builder);
    }

    @Override
    public boolean removeEntry(@NotNull Map.Entry<? extends K, ? extends V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Passes key and value together, so the entry's value is part of the match, not just its
        // key.
        return this.builder.remove(element.getKey(), element.getValue());
    }
}
