/*
 * A Set view over a SnapshotStateMap. Size, emptiness and clear go straight to the map, and both
 * toArray methods hand this set to CollectionsHelper. Subclasses supply iteration, membership and
 * the element type.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractMapView<K, V, E> implements Set<E>, ScanCallback2 {

    @NotNull
    public final SnapshotStateMap<K,V> map;

    public AbstractMapView(@NotNull SnapshotStateMap<K,V> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    @NotNull
    public final SnapshotStateMap<K,V> getMap() {
        return this.map;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    public int getSize() {
        return this.map.size();
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public Object[] toArray() {
        return CollectionsHelper.toArray(this);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return (T[]) CollectionsHelper.toArray(this , array);
    }
}
