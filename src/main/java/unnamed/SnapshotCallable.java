/*
 * On each call, reads the source's current value and wraps it in a new SnapshotResult.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SnapshotCallable implements Callable {
    public final SnapshotSource source;

    @Override
    public final Object call() {
        return new SnapshotResult(this.source.value);
    }

    public SnapshotCallable(SnapshotSource source) {
        this.source = source;
    }
}
