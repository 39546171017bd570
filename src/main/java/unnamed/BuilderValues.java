/*
 * A live view of a MapBuilder's values that keeps no values of its own. Membership, size and
 * clearing all go straight to the builder, so the view always matches the builder's current
 * contents. Iteration hands back a StripedMap built over that same builder.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class BuilderValues<K, V> extends SizedCollection<V> {
    @NotNull
    public final MapBuilder<K, V> builder;

    @Override // unnamed.SizedCollection
    public boolean add(V v) {
        // A value can't be added without a key, so add always throws.
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.SizedCollection
    public void clear() {
        // Clearing the values view empties the whole builder, keys included.
        this.builder.clear();
    }

    @Override // unnamed.SizedCollection
    public boolean contains(Object obj) {
        return this.builder.containsValue(obj);
    }

    @Override // unnamed.SizedCollection
    public int computeSize() {
        return this.builder.size();
    }

    @Override
    @NotNull
    public Iterator<V> iterator() {
        return new StripedMap<>(this.builder);
    }

    public BuilderValues(@NotNull MapBuilder<K, V> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
    }
}
