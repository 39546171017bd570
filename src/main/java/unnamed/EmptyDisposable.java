package unnamed;

/**
 * Represents an always empty and disposed {@link FusedQueue}.
 */
public enum EmptyDisposable implements FusedQueue<Object> {

    /**
     * Both constants behave the same; every method ignores which one it is called on.
     */
    INSTANCE,
    NEVER;

    /**
     * Signals onComplete to the given observer.
     *
     *
     * @param observer the Observer to signal onComplete to
     */
    public static void complete(Observer3<?> observer) {
        // onSubscribe is sent before the terminal signal, so the observer always gets a disposable
        // first.
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    /**
     * Signals an error to the given observer.
     *
     *
     * @param t        the error to signal
     * @param observer the Observer to signal onError(Throwable) to
     */
    public static void error(Throwable t, Observer3<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(t);
    }

    @Override
    public int requestFusion(int qs) {
        // Grants only bit 2 of the requested mode, and returns 0 when the caller did not request
        // it.
        return qs & 2;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public void dispose() {
        // deliberately no-op
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean offer(Object value) {
        // The queue is always empty, so offering a value is rejected outright.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null; // always empty
    }
}
