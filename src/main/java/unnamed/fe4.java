/*
 * Iterable range of longs from a first value to a last value by a fixed step. Iteration is done by
 * a ge4 built from the three fields. The constructor rejects a zero step, and also Long.MIN_VALUE,
 * whose negation would overflow. last is not taken from the argument as given but computed by
 * oa6.d from start, end and step.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class fe4 implements Iterable<Long>, Identifiable {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final long first;
    public final long last;
    public final long step;

    public fe4(long start, long endInclusive, long step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.last = oa6.d(start, endInclusive, step);
        this.step = step;
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getLast() {
        return this.last;
    }

    @Override // java.lang.Iterable
    @NotNull
    public de4 iterator() {
        return new ge4(this.first, this.last, this.step);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Takes an ug1 argument that is ignored and delegates to the no-argument constructor.
         */
        public Companion(ug1 marker) {
            this();
        }
    }
}
