/*
 * A stateless CodeMapper that returns the code it is given and ignores the label, shared through
 * one eagerly built instance.
 */
package unnamed;

public final class IdentityCodeMapper implements CodeMapper {
	public static final CodeMapper INSTANCE;

	// Returns the given code unchanged.
	@Override
	public final int map(int smsNumber, String label) {
		return smsNumber;
	}

	static {
		IdentityCodeMapper mapper = new IdentityCodeMapper();
		INSTANCE = mapper;
	}
}
