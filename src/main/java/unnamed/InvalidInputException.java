package unnamed;

/** Thrown when a field of the report-interpretation form holds an invalid value; the message is shown to the user. */
public class InvalidInputException extends Exception {

    public InvalidInputException() {
        super();
    }

    public InvalidInputException(String message) {
        super(message);
    }
}
