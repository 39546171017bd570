/*
 * Static helpers returning Disposable values: a shared empty one, or one wrapping a Runnable.
 */
package unnamed;

public final class Disposables {
    public static Disposable empty() {
        return EmptyDisposable2.INSTANCE;
    }

    public static Disposable fromRunnable(Runnable runnable) {
        // A null runnable fails at once with "run is null".
        Preconditions3.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
