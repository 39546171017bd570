/*
 * Static checks that throw PreconditionFailure when a condition is false, carrying the message
 * when one is given.
 */
package unnamed;

@Deprecated
public class Preconditions2 {
    public static void fail(String message) {
        if (message == null) {
            // A null message uses the no-argument constructor instead of passing null on. Every
            // path through fail throws.
            throw new PreconditionFailure();
        }
        throw new PreconditionFailure(message);
    }

    public static void requireNonNull(String message, Object value) {
        require(message, value != null);
    }

    public static void require(String message, boolean condition) {
        if (condition) {
            return;
        }
        fail(message);
    }
}
