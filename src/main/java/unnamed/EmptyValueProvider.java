package unnamed;

public final class EmptyValueProvider implements ValueSupplier {

	@Override
	public final Object getValue() {
		// the flag is read but its value is not used
		Flag flag = Flags.DEFAULT;
		return ValueDefaults.empty();
	}

	public EmptyValueProvider() {
	}

	/**
	 * The provider holds no state, so one shared instance suffices.
	 */
	public static final EmptyValueProvider INSTANCE = new EmptyValueProvider();
}
