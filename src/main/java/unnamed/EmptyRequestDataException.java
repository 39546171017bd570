/*
 * An unchecked exception whose fixed message says that a request's data is null.
 */
package unnamed;

public final class EmptyRequestDataException extends RuntimeException {
    public EmptyRequestDataException() {
        super("The request's data is null.");
    }
}
