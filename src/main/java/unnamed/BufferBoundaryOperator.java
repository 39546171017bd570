/*
 * Gathers each upstream item into a buffer collection and, whenever a second boundary source
 * emits, hands the filled buffer downstream and starts a fresh one from the supplier. On
 * subscription the first buffer is created, then the downstream receives the handle, and the
 * boundary is subscribed last, only if nothing cancelled in between. The current buffer is read
 * and swapped only inside synchronized(this), so onNext and flushBuffer never touch the same
 * collection at once. Completion of either source queues and drains the last buffer, and an error
 * from either disposes both subscriptions before it is forwarded.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

public final class BufferBoundaryOperator<T, U extends Collection<? super T>, B> extends UpstreamOperator<T, U> {
    public final EventSource<B> boundary;
    public final ValueProvider<U> bufferSupplier;

    public BufferBoundaryOperator(EventSource<T> source,
            EventSource<B> boundary, ValueProvider<U> bufferSupplier) {
        super(source);
        this.boundary = boundary;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public void subscribeActual(Observer3<? super U> t) {
        // Both the upstream and the boundary observer end up signalling this one downstream, so it
        // is wrapped in a SerializingObserver.
        source.subscribe(new BufferBoundarySubscriber<T, U, B>(
                new SerializingObserver<U>(t),
                bufferSupplier,
                boundary));
    }

    public static final class BufferBoundarySubscriber<T, U extends Collection<? super T>, B>
            extends DrainLoopObserver<T, U, U> implements CancelHandle {

        public final ValueProvider<U> bufferSupplier;
        public final EventSource<B> boundary;

        public CancelHandle upstream;

        public CancelHandle boundarySubscriber;

        /**
         * Collection being filled; set to null once onComplete takes it, after which onNext and
         * flushBuffer do nothing.
         */
        public U buffer;

        public BufferBoundarySubscriber(Observer3<? super U> actual,
                                            ValueProvider<U> bufferSupplier, EventSource<B> boundary) {
            super(actual, new LinkedDrainQueue<U>());
            this.bufferSupplier = bufferSupplier;
            this.boundary = boundary;
        }

        @Override
        public void onSubscribe(CancelHandle d) {
            if (DisposableChecks.validate(this.upstream, d)) {
                this.upstream = d;

                U b;

                try {
                    b = (U) Objects.requireNonNull(bufferSupplier
                            .get(), "The buffer supplied is null");
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    // On supplier failure the boundary is never subscribed; setting cancelled
                    // keeps later work from running.
                    cancelled = true;
                    d.dispose();
                    EmptyHandle.error(e, downstream);
                    return;
                }

                buffer = b;

                BufferBoundaryObserver<T, U, B> bs = new BufferBoundaryObserver<T, U, B>(this);
                boundarySubscriber = bs;

                // The handle goes downstream before the boundary is subscribed, so a dispose made
                // inside downstream.onSubscribe sets cancelled and the boundary subscription below
                // is skipped.
                downstream.onSubscribe(this);

                if (!cancelled) {
                    boundary.subscribe(bs);
                }
            }
        }

        @Override
        public void onNext(T t) {
            synchronized (this) {
                U b = buffer;
                if (b == null) {
                    return;
                }
                // Adding under the lock means an item lands either in the old buffer before a swap
                // or in the new one after it, never in a buffer already emitted.
                b.add(t);
            }
        }

        @Override
        public void accept(Observer3<? super U> a, U v) {
            downstream.onNext(v);
        }

        @Override
        public void onComplete() {
            U b;
            synchronized (this) {
                b = buffer;
                if (b == null) {
                    return;
                }
                // Nulling under the lock makes a second completion, from upstream or boundary,
                // return early, so the final buffer is queued once.
                buffer = null;
            }
            ((OfferQueue) queue).offer(b);
            done = true;

            if (enter()) {
                DrainHelper.drainLoop(queue, downstream, false, this, this);
            }
        }

        @Override
        public void onError(Throwable t) {
            dispose();
            downstream.onError(t);
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;

                boundarySubscriber.dispose();
                upstream.dispose();

                if (enter()) {
                    queue.clear();
                }
            }
        }

        public void flushBuffer() {
            U next;

            try {
                // The new buffer is obtained outside the lock; if that fails, both sources are
                // disposed, the error goes downstream and the current buffer is dropped.
                next = (U) Objects.requireNonNull(bufferSupplier.get(), "The buffer supplied is null");
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                dispose();
                downstream.onError(e);
                return;
            }


            U b;

            synchronized (this) {
                b = buffer;
                if (b == null) {
                    return;
                }
                // After the swap, b holds exactly the items added since the previous flush; if
                // buffer was already null the fresh one is simply discarded.
                buffer = next;
            }

            emitOrdered(b, false, this);
        }
    }

    public static final class BufferBoundaryObserver<T, U extends Collection<? super T>, B>
            extends CancellableObserver<B> {

        public final BufferBoundarySubscriber<T, U, B> parent;

        public BufferBoundaryObserver(BufferBoundarySubscriber<T, U, B> parent) {
            this.parent = parent;
        }

        @Override
        public void onNext(B t) {
            // Every boundary item, whatever its value, triggers a flush.
            parent.flushBuffer();
        }

        @Override
        public void onError(Throwable t) {
            parent.onError(t);
        }

        @Override
        public void onComplete() {
            parent.onComplete();
        }
    }
}
