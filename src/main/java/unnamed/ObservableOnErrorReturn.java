/*
 * Turns an upstream error into a final value. Items and completion pass straight through, but on
 * error the supplier maps the throwable to one last item, which is emitted before completing.
 * subscribeActual wraps each downstream observer in its own subscriber. That subscriber is also
 * the Disposable handed downstream, so disposal reaches upstream.
 */
package unnamed;

public final class ObservableOnErrorReturn<T> extends AbstractUpstreamObservable<T, T> {
    public final Function<? super Throwable, ? extends T> valueSupplier;

    public ObservableOnErrorReturn(ObservableSource<T> source,
                                   Function<? super Throwable, ? extends T> valueSupplier) {
        super(source);
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void subscribeActual(Observer3<? super T> t) {
        source.subscribe(new OnErrorReturnSubscriber<T>(t, valueSupplier));
    }

    public static final class OnErrorReturnSubscriber<T> implements Observer3<T>, Disposable {

        public final Observer3<? super T> downstream;

        public final Function<? super Throwable, ? extends T> valueSupplier;

        public Disposable upstream;

        public OnErrorReturnSubscriber(Observer3<? super T> actual,
                                       Function<? super Throwable, ? extends T> valueSupplier) {
            this.downstream = actual;
            this.valueSupplier = valueSupplier;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // validate rejects a second subscription once upstream is set, so downstream sees
            // onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            T v;
            try {
                v = valueSupplier.apply(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(new CompositeException(t, e));
                return;
            }

            // A null replacement is not emitted; it is reported as a NullPointerException whose
            // cause is the original error.
            if (v == null) {
                NullPointerException npe = new NullPointerException("The supplied value is null");
                npe.initCause(t);
                downstream.onError(npe);
                return;
            }

            downstream.onNext(v);
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
    }
}
