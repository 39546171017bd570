/*
 * Wraps a VectorStore so that each change made through addAt, clear or removeAt is followed by one
 * call to the onMutated callback. Reads through get, asList and size go straight to the store and
 * do not notify. Changes made directly on the store returned by getVector skip the callback.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ObservableVector<T> {
    @NotNull
    public final VectorStore<T> vector;
    @NotNull
    public final Callback3<un8> onMutated;

    public ObservableVector(@NotNull VectorStore<T> vector, @NotNull Callback3<un8> onVectorMutated) {
        yo3.j(vector, "vector");
        yo3.j(onVectorMutated, "onVectorMutated");
        this.vector = vector;
        this.onMutated = onVectorMutated;
    }

    public final void addAt(int index, T element) {
        // The callback runs only after the insert returns, so an insert that throws produces no
        // notification.
        this.vector.insert(index, element);
        this.onMutated.invoke();
    }

    public final void clear() {
        this.vector.clear();
        this.onMutated.invoke();
    }

    public final T get(int index) {
        // Reads the store's backing array directly, so the index is checked against that array's
        // length, not against size.
        return this.vector.array()[index];
    }

    @NotNull
    public final List<T> asList() {
        return this.vector.asList();
    }

    public final int size() {
        return this.vector.size();
    }

    public final T removeAt(int index) {
        // The removed element is captured before notifying, so the callback already sees the
        // shorter store.
        T removed = this.vector.removeAt(index);
        this.onMutated.invoke();
        return removed;
    }

    @NotNull
    public final VectorStore<T> getVector() {
        return this.vector;
    }
}
