package unnamed;

public final class ScopedFactory implements MapFactory {

	public final KeyedMap factory;

	public final String key;

	/**
	 * Copies the template and stores the given value under the key.
	 */
	@Override
	public final KeyedMap create(MapValue defaultArgs) {
		// Only the result of copy() receives the new entry; put is never called on factory itself.
		KeyedMap vm = this.factory.copy();
		vm.put(this.key, defaultArgs);
		return vm;
	}

	public ScopedFactory(KeyedMap factory, String key) {
		this.factory = factory;
		this.key = key;
	}
}
