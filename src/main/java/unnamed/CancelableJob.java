/*
 * A Job that can report the CancellationException describing its cancellation.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public interface CancelableJob extends Job {

    @NotNull
    CancellationException getCancellationException();
}
