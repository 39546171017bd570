/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package unnamed;

public class ChainedException extends Exception {

    public ChainedException(String s) {
        super(s);
    }

    public ChainedException(String s, Exception ex) {
        super(s, ex);
    }
}
