/*
 * Walks the delegate list of an UnmodifiableProtoList in both directions, casting each element to
 * String, while add, set and remove always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyStringListIterator implements ListIterator {
    public final ListIterator iterator;
    public final UnmodifiableProtoList owner;
    public final int startIndex;

    @Override
    public final void add(Object obj) {
        // A non-String argument fails the cast with ClassCastException before the
        // UnsupportedOperationException is reached.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        // A non-String element throws ClassCastException here.
        return (String) this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    public ReadOnlyStringListIterator(UnmodifiableProtoList unmodifiableProtoList, int i) {
        this.owner = unmodifiableProtoList;
        this.startIndex = i;
        // listIterator(i) starts before element i, so i must be between 0 and the list size, or
        // the call throws IndexOutOfBoundsException.
        this.iterator = UnmodifiableProtoList.getDelegate(unmodifiableProtoList).listIterator(i);
    }
}
