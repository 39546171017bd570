package unnamed;

/** Thrown when a field of a dynamic form holds an invalid value; the message is shown to the user. */
public class InvalidFieldException extends Exception {

    public InvalidFieldException() {
        super();
    }

    public InvalidFieldException(String message) {
        super(message);
    }
}
