package unnamed;

/**
 * A source that exposes its current value.
 *
 * @param <T> the returned value type
 */
public interface ValueSource<T> extends Supplier<T> {

    /**
     * Returns the value this source currently holds.
     */
    T getValue();

}
