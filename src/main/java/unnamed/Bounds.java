/*
 * Pairs a min of type T with a max of type U; both fields are public and mutable.
 */
package unnamed;

/**
 * A lower and upper bound.
 */
public class Bounds<T, U> {
    public T min;
    public U max;

    public Bounds(T min, U max) {
        this.min = min;
        this.max = max;
    }

    public T getMin() {
        return min;
    }

    public U getMax() {
        return max;
    }
}
