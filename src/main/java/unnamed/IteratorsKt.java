/*
 * Adapts an IndexedSource into a Java Iterator that reads elements by index, from zero up to the
 * source's size.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class IteratorsKt {
	// Read-only iterator that walks the source by position
	@NotNull
	public static final <T> Iterator<T> iterator(@NotNull IndexedSource<T> receiver) {
		return new Iterator<T>() {
			public int index;

			@Override
			public boolean hasNext() {
				// Reads size() on every call, so the walk follows a source that grows or shrinks
				// while it runs.
				return index < receiver.size();
			}

			@Override
			public T next() {
				// Returns the element at the current index and then advances. No range check is
				// made here, so an index past the end goes straight to receiver.get.
				return receiver.get(index++);
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			}
		};
	}

}
