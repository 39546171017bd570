/*
 * An AppException subtype whose two constructors pass message and optional cause straight to the
 * base.
 */
package unnamed;

public class ConfigException extends AppException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
