package unnamed;

/**
 * An abstract observer that forwards events to a downstream observer and
 * exposes the upstream's queue when the upstream provides one.
 * 
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class BasicFuseableObserver<T, R> implements ja5<T>, td6<R> {
    public final ja5<? super R> downstream;

    public bp1 upstreamDisposable;

    /** The upstream as a queue in case it implements td6. */
    public td6<T> queue;

    /** Indicates the upstream has completed or one of the terminal methods have been called. */
    public boolean done;

    /** Holds the established fusion mode of the upstream.  */
    public int fusionMode;

    public BasicFuseableObserver(ja5<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void d(bp1 disposable) {
        if (mp1.k(this.upstreamDisposable, disposable)) {
            this.upstreamDisposable = disposable;
            // The queue is captured before the downstream sees this observer, so requestFusion
            // already works inside downstream.d.
            if (disposable instanceof td6) {
                this.queue = (td6<T>)disposable;
            }

            // If onStart returns false, the downstream never receives this observer and
            // afterDownstream is skipped.
            if (onStart()) {
                downstream.d(this);
                afterDownstream();
            }
        }
    }

    /**
     * Called after this observer has been handed to the downstream.
     */
    public void afterDownstream() {

    }

    /**
     * Called on upstream subscribe, before this observer is handed to the downstream.
     * @return true if the downstream should receive this observer
     */
    public boolean onStart() {
        return true;
    }

    /**
     * Call on error to propagate the error downstream right away (to avoid
     * dropping the error).
     * 
     * @param t the error to propagate
     */
    public final void fail(Throwable t) {
        f32.b(t);
        // Upstream is disposed before onError is sent, and onError's done check still applies.
        this.upstreamDisposable.dispose();
        onError(t);
    }

    /**
     * Asks the upstream queue, if any, for the requested fusion mode unless
     * bit 4 is set in the mode.
     * <p>
     * The method sets the {@link #fusionMode} field when a mode other than 0 is established.
     * @param mode the desired fusion mode
     * @return the established fusion mode, or 0
     */
    public final int requestFusion(int mode) {
        ce6 qd = this.queue;
        // A mode with bit 4 set, such as 6, returns 0 without asking the queue. Mode 2 (2 & 4 = 0)
        // is passed through.
        if (qd != null && (mode & 4) == 0) {
            int m = qd.c(mode);
            // A refused request returns 0 and leaves any earlier fusionMode unchanged.
            if (m != 0) {
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void onComplete() {
        // Only the first terminal signal reaches the downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A late error goes to u17.l instead of the downstream, so the downstream gets at most
            // one terminal event.
            u17.l(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void dispose() {
        upstreamDisposable.dispose();
    }

    @Override
    public boolean a() {
        return upstreamDisposable.a();
    }

    @Override
    public final boolean offer(R value) {
        // This queue is only drained by the downstream; offering into it always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }
}
