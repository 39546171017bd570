package unnamed;

/** Thrown when a form's input fails validation; the message is shown to the user. */
public class ValidationException extends Exception {

    public ValidationException() {
        super();
    }

    public ValidationException(String message) {
        super(message);
    }
}
