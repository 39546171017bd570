/*
 * Walks elements held partly in a tree under root, read through a qj8 iterator sized by
 * ShiftUtils.treeSize(size), and partly in the tail array.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ps5<T> extends f1<T> {
    @NotNull
    public final T[] tail;
    @NotNull
    public final qj8<T> treeIterator;

    public ps5(@NotNull Object[] root, @NotNull T[] tail, int index, int size, int treeHeight) {
        super(index, size);
        yo3.j(root, "root");
        yo3.j(tail, "tail");
        this.tail = tail;
        int treeSize = ShiftUtils.treeSize(size);
        this.treeIterator = new qj8<>(root, um6.i(index, treeSize), treeSize, treeHeight);
    }

    // Elements held in the tree come first; the rest are read from the tail array.
    @Override
    public T next() {
        c();
        if (this.treeIterator.hasNext()) {
            g(e() + 1);
            return this.treeIterator.next();
        }
        T[] tailArray = this.tail;
        int current = e();
        g(current + 1);
        // current holds e() from before g is called, so the tail index uses that earlier value
        // minus treeIterator.f().
        return tailArray[current - this.treeIterator.f()];
    }

    @Override
    public T previous() {
        d();
        if (e() > this.treeIterator.f()) {
            T[] tailArray = this.tail;
            // g receives e() - 1 before e() is read again, so the tail index is computed from the
            // value seen after that call, minus treeIterator.f().
            g(e() - 1);
            return tailArray[e() - this.treeIterator.f()];
        }
        g(e() - 1);
        return this.treeIterator.previous();
    }
}
