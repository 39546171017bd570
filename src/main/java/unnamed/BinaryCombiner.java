package unnamed;

/**
 * A two argument function.
 * @param <TInput> the first value type
 * @param <TResult> the second value type
 */
public interface BinaryCombiner<TInput, TResult> {
    /**
     * Calculate a result based on the two input parameters.
     * @return the result
     */
    TInput combine(TInput lastValue, TResult newValue);
}
