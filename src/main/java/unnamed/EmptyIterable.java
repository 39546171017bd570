/*
 * Shared empty sequence. Indexed access and subList both return the singleton itself for any
 * argument, and iteration hands back the shared EmptyIterators.EMPTY iterator.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class EmptyIterable implements IndexedView, IndexedSource2 {

    @NotNull
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @NotNull
    @Override
    public EmptyIterable getAt(int i) {
        return INSTANCE;
    }

    @Override
    @NotNull
    public EmptyIterable subList(int i) {
        return INSTANCE;
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return EmptyIterators.EMPTY;
    }
}
