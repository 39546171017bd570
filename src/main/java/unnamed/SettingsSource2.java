package unnamed;

/**
 * This is an interface to abstract the source of a configuration setting.
 */
public interface SettingsSource2
{
	/**
	 * Get a string value
	 * @return the value as a string
	 */
	String getStringValue();

	/**
	 * Get an int value
	 * @return int
	 */
	int getIntValue();

	/**
	 * Get a long value
	 * @return the value as a long
	 */
	long getLongValue() throws IllegalArgumentException;

	/**
	 * Get a double value
	 * @return the value as a double
	 */
	double getDoubleValue() throws IllegalArgumentException;

	/**
	 * Get a boolean value
	 * @return the value as a boolean
	 */
	boolean getFlag() throws IllegalArgumentException;
}
