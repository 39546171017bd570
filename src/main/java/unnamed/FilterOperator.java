/*
 * Filters a stream: subscribing wraps the downstream observer in a FilterSubscriber that lets
 * through only the items the predicate accepts. In normal mode the test runs in onNext. In fused
 * mode, onNext only sends a null signal, and the test runs in poll as the downstream drains the
 * shared queue.
 */
package unnamed;

public final class FilterOperator<T> extends AbstractUpstreamOperator<T, T> {
    public final FilterPredicate<? super T> predicate;

    public FilterOperator(UpstreamSource<T> upstreamSource, FilterPredicate<? super T> predicate) {
        super(upstreamSource);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(DownstreamObserver<? super T> observer) {
        this.source.subscribe(new FilterSubscriber<>(observer, this.predicate));
    }

    public static final class FilterSubscriber<T> extends BasicFusedObserver<T, T> {
        public final FilterPredicate<? super T> predicate;

        public FilterSubscriber(DownstreamObserver<? super T> observer, FilterPredicate<? super T> predicate) {
            super(observer);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // A sourceMode of 0 means no fusion; any other mode sends null so the downstream pulls
            // through poll.
            if (this.sourceMode == 0) {
                boolean passed;
                try {
                    passed = this.predicate.test(t);
                } catch (Throwable th) {
                    fail(th);
                    return;
                }
                if (passed) {
                    this.downstream.onNext(t);
                }
            } else {
                this.downstream.onNext(null);
            }
        }

        @Override
        public T poll() throws Throwable {
            Object t;
            // Skip queued items that do not pass the predicate
            do {
                // For a queue holding 1, 2, 3 and an even-number test, 1 is discarded and 2 is
                // returned. A null result means the queue is empty, and predicate exceptions go to
                // poll's caller.
                t = this.queue.poll();
            } while (t != null && !this.predicate.test((T) t));
            return (T) t;
        }

        @Override
        public int requestFusion(int i) {
            // The mode is settled by transitiveFusion in the base class, based on the requested
            // mode.
            return transitiveFusion(i);
        }
    }
}
