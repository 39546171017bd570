/*
 * Growable stack of ints backed by an array that starts at capacity 10 and doubles whenever it is
 * full. size counts the live elements; slots at or above size hold stale values, which clear
 * leaves in place. pop and peek assume a non-empty stack: on an empty one they index -1 and throw
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class IntStack {

    public int size;

    @NotNull
    public int[] elements;

    /**
     * Scans from the bottom, so the lowest matching index wins; -1 means the value is absent.
     */
    public final int indexOf(int value) {

        int size = this.size;
        for (int index = 0; index < size; index++) {
            if (elements[index] == value) {
                return index;
            }
        }
        return -1;
    }

    public final void push(int value) {

        int currentSize = this.size;
        int[] array = this.elements;

        if (currentSize >= array.length) {
            // Example: the 11th push finds size 10 equal to length 10 and grows the array to 20.
            int[] copyOf = Arrays.copyOf(array, array.length * 2);
            Intrinsics.i(copyOf, "copyOf(this, newSize)");

            this.elements = copyOf;
        }
        int[] target = this.elements;
        int index = this.size;

        this.size = index + 1;
        target[index] = value;
    }

    public final void clear() {
        this.size = 0;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean isEmpty() {
        return getSize() == 0;
    }

    public final int peek() {

        return this.elements[getSize() - 1];
    }

    public final int elementAt(int index) {
        return this.elements[index];
    }

    public final int peekOrDefault(int defaultValue) {
        return getSize() > 0 ? peek() : defaultValue;
    }

    public final int pop() {

        int[] array = this.elements;
        int size = getSize() - 1;
        this.size = size;

        return array[size];
    }

    public IntStack() {

        this.elements = new int[10];
    }
}
