/*
 * Subscribes to the upstream source from a task handed to the ServiceProvider, so the subscription
 * runs wherever that scheduler runs the task. Items, errors and completion pass straight through
 * to the downstream observer. SubscribeOnObserver holds two disposables, itself for the scheduled
 * task and upstream for the source's own subscription, and dispose clears both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends UpstreamObservable<T, T> {
    public final ServiceProvider scheduler;

    public SubscribeOnObservable(ObservableSource<T> source, ServiceProvider scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Observer3<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer);
        // The downstream observer receives its disposable before the task is scheduled, so it can
        // cancel the subscription even before the task runs.
        observer.onSubscribe(parent);

        parent.setDisposable(scheduler.schedule(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> parent;

        public SubscribeTask(SubscribeOnObserver<T> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            source.subscribe(parent);
        }
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Observer3<T>, Disposable {

        private static final long serialVersionUID = 8094547886072529208L;

        public final Observer3<? super T> downstream;

        public final AtomicReference<Disposable> upstream;


        public SubscribeOnObserver(Observer3<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        public void setDisposable(Disposable cp) {
            DisposableHelper.setOnce(this, cp);
        }

        @Override
        public void onSubscribe(Disposable cp) {
            DisposableHelper.setOnce(upstream, cp);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T item) {
            downstream.onNext(item);
        }
    }

}
