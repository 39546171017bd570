/*
 * Immutable generic holder of three values. It is compared, hashed and printed field by field in
 * first, second, third order.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a triad of values.
 */
public final class Triple<A, B, C> implements Serializable {
    public final A first;

    public final B second;

    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final C getThird() {
        return this.third;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Triple)) {
            return false;
        }

        // Fields are compared through Intrinsics.areEqual in order, stopping at the first
        // difference. Type arguments play no part, so any two Triples with matching fields are
        // equal.
        if (!Intrinsics.areEqual(this.first, ((Triple<?, ?, ?>) other).first)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.second, ((Triple<?, ?, ?>) other).second)) {
            return false;
        }

        return Intrinsics.areEqual(this.third, ((Triple<?, ?, ?>) other).third);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For field hashes 1, 2 and 3 the result is (1 * 31 + 2) * 31 + 3
        // = 1026.
        int result = (this.first != null ? this.first.hashCode() : 0) * 31;
        result = (result + (this.second != null ? this.second.hashCode() : 0)) * 31;
        return result + (this.third != null ? this.third.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        // Produces text such as (a, null, 3), where a null field prints as null.
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }
}
