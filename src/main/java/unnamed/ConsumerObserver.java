/*
 * Runs four supplied callbacks for the subscribe, next, error and complete events, and is itself
 * the Disposable for the subscription. It keeps the upstream Disposable in its own AtomicReference
 * slot. onError and onComplete swap that slot to DisposableHelper.DISPOSED before running their
 * callback, so isDisposed turns true and later events are dropped; a late error goes to
 * RxPlugins.onError instead. A callback failure that passes Exceptions.throwIfFatal becomes an
 * onError call or is sent to RxPlugins.onError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;
    public final ConsumerAction<? super T> onNextAction;
    public final ConsumerAction<? super Throwable> onErrorAction;
    public final CompletionAction onCompleteAction;
    public final ConsumerAction<? super Disposable> onSubscribeAction;

    public ConsumerObserver(ConsumerAction<? super T> onNext, ConsumerAction<? super Throwable> onError, CompletionAction onComplete, ConsumerAction<? super Disposable> onSubscribe) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (DisposableHelper.setOnce(this, s)) {
            try {
                // The action receives this observer rather than s, so disposing what it gets goes
                // through dispose() and the shared reference.
                this.onSubscribeAction.accept(this);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                s.dispose();
                this.onError(error);
            }

        }
    }

    @Override
    public void onComplete() {
        if (!this.isDisposed()) {
            // Marking disposed before the callback means a second terminal event, even one raised
            // from inside the callback, finds isDisposed true.
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onCompleteAction.run();
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                RxPlugins.onError(error);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!this.isDisposed()) {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onErrorAction.accept(t);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                // Both the original error and the callback's own failure are kept together in one
                // CompositeException.
                RxPlugins.onError(new CompositeException(t, error));
            }
        } else {
            RxPlugins.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!this.isDisposed()) {
            try {
                this.onNextAction.accept(t);
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                ((Disposable) this.get()).dispose();
                // The upstream has just been disposed; delivering through onError runs
                // onErrorAction once and marks this observer disposed.
                this.onError(error);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
