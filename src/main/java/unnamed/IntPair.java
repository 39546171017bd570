/*
 * Immutable pair of ints that compares by value, so it can serve as a hash map key.
 */
package unnamed;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair key2 = (IntPair) obj;
        return this.first == key2.first && this.second == key2.second;
    }

    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    @Override
    public final int hashCode() {
        // Equal pairs always give equal hashes, but swapped pairs collide: (1, 2) and (2, 1) both
        // hash to 3.
        return first ^ second;
    }

    @Override
    public final String toString() {
        // The pair (3, 4) prints as "3(4)".
        return first + "(" + second + ")";
    }
}
