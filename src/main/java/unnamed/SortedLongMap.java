/*
 * Maps long keys to values with two parallel arrays in ascending key order, where size gives how
 * many leading slots are used. Lookups binary-search the keys. withValue builds a new map with one
 * entry added and null-valued entries dropped, while setIfPresent overwrites a value in place and
 * never adds a key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SortedLongMap {
	public final int size;
	@NotNull
	public final long[] keys;
	@NotNull
	public final Object[] values;

	/**
	 * The arrays are stored, not copied, and must already be sorted by key for indexOfKey to work.
	 */
	public SortedLongMap(int size, @NotNull long[] keys, @NotNull Object[] values) {
		Intrinsics.checkNotNullParameter(keys, "keys");
		Intrinsics.checkNotNullParameter(values, "values");
		this.size = size;
		this.keys = keys;
		this.values = values;
	}

	/**
	 * Returns the index of the key, or a negative value if it is absent.
	 */
	public final int indexOfKey(long key) {
		int result;
		int high = this.size - 1;
		if (high != -1)
			if (high == 0) {
				long firstKey = this.keys[0];
				if (firstKey == key)
					result = 0;
				else if (firstKey > key)
					result = -2;
				else
					result = -1;
			} else {
				int low = 0;
				while (low <= high) {
					// The unsigned shift halves low + high without giving a negative index even if
					// the sum overflows int.
					int mid = (low + high) >>> 1;
					long midValue = this.keys[mid];
					long cmp = midValue - key;
					if (cmp < 0) {
						low = mid + 1;
					} else if (cmp <= 0) { // key found
						return mid;
					} else
						high = mid - 1;
				}
				// key not found.
				result =  -(low + 1);
			}
		else
			result = -1;

		return result;
	}

	@Nullable
	public final Object get(long key) {
		int index = this.indexOfKey(key);
		// A missing key and a key mapped to null both return null.
		return index >= 0 ? this.values[index] : null;
	} // get(long)

	@NotNull
	public final SortedLongMap withValue(long key, @Nullable Object value) {
	    int size = this.size;
		Object[] values = this.values;
		int length = values.length;
		int index = 0;
		int nonNullCount = 0;

		// Counts the non-null values across the whole values array, not just the first size slots.
		for (; index < length; ++index) {
			boolean present;
			if (values[index] != null)
				present = true;
			else
				present = false;

			if (present)
				++nonNullCount;
		}
		int newSize = 1 + nonNullCount;
		long[] nkeys = new long[newSize]; // keys
		Object[] nvalues = new Object[newSize]; // values

		if (newSize > 1) {
			int dest = 0;
			int src;
			for (src = 0; dest < newSize && src < size; ++src) {
				long currentKey = keys[src];
				Object currentValue = values[src];
				// At the first larger key the new entry is placed and the loop breaks before src
				// advances, so that larger entry is copied next.
				if (currentKey > key) {
					nkeys[dest] = key;
					nvalues[dest] = value;
					++dest;
					break;
				}
				else if (currentValue != null) {
					nkeys[dest] = currentKey;
					nvalues[dest] = currentValue;
					++dest;
				}
			}
			// Reaching the end means every existing key was smaller, so the new entry goes last.
			if (src == size) {
				nkeys[newSize - 1] = key;
				nvalues[newSize - 1] = value;
			}
			else {
				while (dest < newSize) {
					long currentKey = keys[src];
					Object currentValue = values[src];
					if (currentValue != null) {
						nkeys[dest] = currentKey;
						nvalues[dest] = currentValue;
						++dest;
					}
					++src;
				}
			}

		} else {
			// map is empty or only contains null values
			nkeys[0] = key;
			nvalues[0] = value;
		}
		return new SortedLongMap(newSize, nkeys, nvalues);
	} // withValue(long key, @Nullable Object value)

	/**
	 * @return true if the key was present and its value was replaced
	 */
	public final boolean setIfPresent(long key, @Nullable Object value) {
		int index = this.indexOfKey(key);
		boolean changed;
		if (index < 0)
			changed = false;
		else {
			// Changes this map in place, which also changes the array that was passed to the
			// constructor.
			this.values[index] = value;
			changed = true;
		}
		return changed;
	} // setIfPresent(long key, @Nullable Object obj)
}
