/*
 * Implements list queries and "copy with a change" operations for an immutable sequence on top of
 * indexOf, removeAt, listIterator(int), builder() and removeAllMatching. Every membership test
 * goes through indexOf, and iteration always starts a list iterator at index 0. Adding elements
 * yields a new sequence from a builder. Removing one value returns the same instance when the
 * value is absent.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractImmutableList<E> extends ReadOnlyListBase<E> implements ImmutableSequence<E> {

    @NotNull
    @Override
    public ImmutableSequence<E> addAllElements(@NotNull Collection<? extends E> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The result is whatever the builder produces after the new elements are appended in their
        // iteration order.
        Builder<E> builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public boolean containsAll(@NotNull Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean result = true;
        // An empty collection is contained vacuously.
        if (collection.isEmpty()) {
            return true;
        }
        Iterator<? extends Object> it = collection.iterator();
        // The loop does not stop at the first miss, so it runs one contains (an indexOf scan) for
        // every element. For example, this=[a,b] and collection=[c,a] makes c fail and set false,
        // a is still checked, and the result is false.
        while (it.hasNext()) {
            if (!contains(it.next())) {
                result = false;
            }
        }
        return result;
    }

    @NotNull
    @Override
    public ImmutableSequence<E> removeElement(E value) {
        // Only the index that indexOf finds is removed. A miss (-1) returns this same instance, so
        // an identity check shows that nothing changed.
        int index = indexOf(value);
        return index != -1 ? removeAt(index) : this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean contains(Object obj) {
        // The cast is erased at runtime, so any object can be passed and no ClassCastException is
        // raised here.
        return indexOf((E) obj) != -1;
    }

    @NotNull
    @Override
    public ImmutableView<E> subList(int i, int i2) {
        return SubListFactory.create(this, i, i2);
    }

    @NotNull
    @Override
    public Iterator<E> iterator() {
        // Plain iteration is a full list iterator that starts at position 0.
        return listIterator();
    }

    @NotNull
    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @NotNull
    @Override
    public ImmutableSequence<E> removeAllElements(@NotNull final Collection<? extends E> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Each element is dropped when the argument collection contains it, so the cost is one
        // contains call on that collection per element.
        return removeAllMatching(new Function1<E, Boolean>() {
            @Override
            @NotNull
            public final Boolean invoke(E e2) {
                return Boolean.valueOf(elements.contains(e2));
            }
        });
    }
}
