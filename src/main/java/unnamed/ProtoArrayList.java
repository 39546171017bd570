/*
 * Array-backed list with a shared empty instance. Each mutator calls ensureMutable first and
 * checks the index. It then edits array in place or grows it, keeping size as the count of used
 * slots and bumping modCount on every change.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * Array-backed list that grows by half its size plus one when full.
 */
public final class ProtoArrayList extends BaseProtobufList implements RandomAccess {
    /**
     * Returned by every emptyList() call; the static block calls makeImmutable on it once.
     */
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(new Object[0], 0);
    public Object[] array;
    /**
     * Count of used slots; array.length may be larger, and slots at or past size are not part of
     * the list.
     */
    public int size;

    static {
        EMPTY_LIST.makeImmutable();
    }

    public static ProtoArrayList emptyList() {
        return EMPTY_LIST;
    }

    public ProtoArrayList(Object[] elements, int size) {
        this.array = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        // index == size is allowed and appends at the end.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
        if (this.size < this.array.length) {
            System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
        } else {
            // Growth is to size*3/2+1, so a full array of 4 becomes 7 slots and an empty one
            // becomes 1. The two copies leave a gap at index in one pass.
            Object[] newArray = new Object[(((this.size * 3) / 2) + 1)];
            System.arraycopy(this.array, 0, newArray, 0, index);
            System.arraycopy(this.array, index, newArray, index + 1, this.size - index);
            this.array = newArray;
        }
        this.array[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return this.array[index];
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size would drop elements, so it is refused; a larger one pads the copy
        // with nulls.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new ProtoArrayList(Arrays.copyOf(this.array, capacity), this.size);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        ensureIndexInRange(index);
        Object value = this.array[index];
        // Removing the last element needs no shift; otherwise later elements move left by one.
        if (index < this.size - 1) {
            System.arraycopy(this.array, index + 1, this.array, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return value;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        ensureIndexInRange(index);
        Object[] objArr = this.array;
        Object oldValue = objArr[index];
        objArr[index] = element;
        this.modCount++;
        return oldValue;
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        if (this.size == this.array.length) {
            this.array = Arrays.copyOf(this.array, (((this.size * 3) / 2) + 1));
        }
        this.array[this.size] = element;
        this.size++;
        this.modCount++;
        return true;
    }

    public final String makeOutOfBoundsMessage(int index) {
        int i = this.size;
        return new StringBuilder(35).append("Index:").append(index).append(", Size:").append(i).toString();
    }

    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
