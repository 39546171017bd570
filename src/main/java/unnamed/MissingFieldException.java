package unnamed;

/** Thrown when a mandatory field of a dynamic form is left empty; the message is shown to the user. */
public class MissingFieldException extends Exception {

    public MissingFieldException() {
        super();
    }

    public MissingFieldException(String message) {
        super(message);
    }
}
