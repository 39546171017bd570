/*
 * Hash set using open addressing with linear probing over a power-of-two array, where null slots
 * mark free space. A null element therefore cannot be stored, and add or remove of null throws on
 * hashCode. An element's slot is found by mixing its hashCode, masking, and stepping forward with
 * wraparound. add doubles the table once size reaches threshold. remove shifts later entries back,
 * so every probe chain stays unbroken up to its first null.
 */
package unnamed;

public final class OpenAddressingSet<T> {
    public final float loadFactor;
    public int mask;
    public int threshold;
    public int size;
    public T[] table;

    public OpenAddressingSet() {
        this(16, 0.75f);
    }

    public OpenAddressingSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // mask = capacity - 1 acts as a modulo only for a power-of-two capacity; capacity 16 with
        // load factor 0.75 gives mask 15 and threshold 12.
        int newCapacity = CapacityUtils.nextPowerOfTwo(initialCapacity);
        mask = newCapacity - 1;
        threshold = (int) (loadFactor * newCapacity);
        table = (T[]) new Object[newCapacity];
    }

    public static int hash(int hash) {
        // Multiplying by an odd constant scrambles bits without losing any. Folding the top half
        // into the bottom half matters because the mask keeps only low bits.
        hash *= 0x9e3779b9;
        hash ^= hash >>> 16;
        return hash;
    }

    public Object[] getTable() {
        return table;
    }

    public boolean add(T object) {
        T[] table = this.table;
        int mask = this.mask;

        // get hash
        int hash = object.hashCode();
        hash = hash(hash);

        // get index
        int index = hash & mask;

        // the slot is empty, fill it
        T inSet = table[index];
        if (inSet == null) {
            table[index] = object;
            // size counts the new element before the check, so with threshold 12 the twelfth
            // insert doubles the table to 32 with threshold 24.
            if (++size >= threshold) {
                resize();
            }
            return true;
        }

        if (inSet.equals(object)) return false;

        // go sequentially to find free slot
        while (true) {
            index = (index + 1) & mask;

            inSet = table[index];
            // found free slot
            if (inSet == null) {
                table[index] = object;
                if (++size >= threshold) {
                    resize();
                }
                return true;
            }

            // already present
            if (inSet.equals(object)) return false;
        }
    }

    /**
     * Exactly size slots are occupied, so the loop runs size times, each time scanning oldCapacity
     * down to the next non-null slot. No equality check is needed because the elements are already
     * distinct.
     */
    public void resize() {
        T[] table = this.table;
        int oldCapacity = table.length;
        int newCapacity = oldCapacity << 1;
        int newMask = newCapacity - 1;
        T[] result = (T[]) new Object[newCapacity];

        // rehash
        for (int i = size - 1; i >= 0; i--) {
            while (true) {
                oldCapacity--;
                if (table[oldCapacity] != null) {
                    break;
                }
            }

            // rehash it
            // get hash
            int hash = table[oldCapacity].hashCode();
            hash = hash(hash);

            // get index
            int index = hash & newMask;

            if (result[index] != null) {
                while (true) {
                    index = (index + 1) & newMask;
                    if (result[index] == null)
                        break;
                }
            }

            //copy
            result[index] = table[oldCapacity];
        }

        this.mask = newMask;
        this.threshold = (int) (newCapacity * loadFactor);
        this.table = result;
    }

    public boolean remove(T object) {
        T[] table = this.table;
        int mask = this.mask;

        int hash = object.hashCode();
        hash = hash(hash);

        int index = hash & mask;

        T inSet = table[index];
        if (inSet == null) {
            return false;
        }
        if (inSet.equals(object))
            return removeAt(index, table, mask);

        do {
            index = (index + 1) & mask;

            inSet = table[index];

            if (inSet == null) {
                return false;
            }

            if (inSet.equals(object))
                return removeAt(index, table, mask);
        } while (true);
    }

    /**
     * Backward-shift deletion. After the removed slot, the first later entry in the run whose home
     * slot is not cyclically within (last, pos] moves into the gap, and the search repeats from
     * its old slot. Example with mask 7: A at 2 and B at 3 both home to 2, and C at 4 homes to 4.
     * Removing A moves B to 2, keeps C at 4 and nulls slot 3.
     */
    public boolean removeAt(int pos, T[] src, int tableMask) {
        size--;

        // shift all entries after backwards
        while (true) {
            int last = pos;
            pos = (last + 1) & tableMask;
            while (true) {
                T object = src[pos];
                // no more objects
                if (object == null) {
                    src[last] = null;
                    return true;
                }

                int objectIndex = hash(object.hashCode()) & tableMask;

                // |-----last--------pos----|
                if (last <= pos) {
                    // Without wraparound an entry stays if its home lies in (last, pos]. When pos
                    // has wrapped below last, it moves only if its home lies in (pos, last].
                    if (last >= objectIndex || objectIndex > pos) {
                        break;
                    }

                    // |-----pos--------last---|
                } else if (last >= objectIndex && objectIndex > pos) {
                    break;
                }
                pos = (pos + 1) & tableMask;
            }
            src[last] = src[pos];
        }
    }
}
