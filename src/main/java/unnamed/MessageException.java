/*
 * An AppException that carries only the given message string.
 */
package unnamed;

public class MessageException extends AppException {
    public MessageException(String str) {
        super(str);
    }
}
