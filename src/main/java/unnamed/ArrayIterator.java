/*
 * A list iterator over a fixed array, where the index and size held by the superclass bound the
 * walk. next reads at the current index and then advances, while previous steps back first and
 * then reads, so alternating the two calls returns the same element.
 */
package unnamed;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class ArrayIterator<T> extends AbstractListIterator<T> {
    @NotNull
    public final T[] array;

    public ArrayIterator(@NotNull T[] array, int index, int size) {
        super(index, size);
        Intrinsics.checkNotNullParameter(array, "buffer");
        this.array = array;
    }

    @Override // java.util.Iterator
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The current index is captured before it is advanced. For example, at index 2 this
        // returns array[2] and leaves the index at 3.
        T[] tArr = this.array;
        int currentIndex = getIndex();
        setIndex(currentIndex + 1);
        return tArr[currentIndex];
    }

    @Override // java.util.ListIterator
    public T previous() {
        if (hasPrevious()) {
            T[] tArr = this.array;
            // This decrements before reading, so from index 3 it returns array[2] and leaves the
            // index at 2.
            setIndex(getIndex() - 1);
            return tArr[getIndex()];
        }
        throw new NoSuchElementException();
    }
}
