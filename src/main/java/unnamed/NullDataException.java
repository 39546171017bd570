package unnamed;

/** Thrown when a dynamic-dashboard view is set up without its data. */
public class NullDataException extends Exception {

    public NullDataException() {
        super();
    }

    public NullDataException(String message) {
        super(message);
    }
}
