/*
 * Iterates over the positions of the wrapped string. It yields each index from zero up to the
 * length minus one as a new StringWrapper holding the index as decimal text.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringIndexIterator implements Iterator {
	public int index;
	public final StringWrapper source;

	@Override
	public final boolean hasNext() {
		return this.index < StringWrapper.getString(source).length();
	}

	@Override
	public final Object next() {
		int current = this.index;
		if (current >= StringWrapper.getString(source).length()) {
			throw new NoSuchElementException();
		}
		this.index = current + 1;
		// For the string "ab" the calls return wrappers of "0" and then "1", and the next call
		// throws NoSuchElementException; the length is read again on every call.
		return new StringWrapper(String.valueOf(current));
	}

	public StringIndexIterator(StringWrapper wrapper) {
		this.source = wrapper;
		this.index = 0;
	}

}
