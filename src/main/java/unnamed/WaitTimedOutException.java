/*
 * Signals a wait that timed out; because it extends CancellationException, it is unchecked.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WaitTimedOutException extends CancellationException {

    public WaitTimedOutException(long ms) {
        // For example, a timeout of 500 gives the message "Timed out waiting for 500 ms".
        super("Timed out waiting for " + ms + " ms");
    }

}
