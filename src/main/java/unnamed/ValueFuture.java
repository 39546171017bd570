package unnamed;

/**
 * A future whose value is set by the caller.
 */
public final class ValueFuture<V> extends BaseFuture<V> {
	
	public static <V> ValueFuture<V> create() {
		return new ValueFuture<V>();
	}
	
	/**
	 * Completes the future with the value and returns what BaseFuture.set reports.
	 */
	@Override
	public boolean set(V value) {
		return super.set(value);
	}
}
