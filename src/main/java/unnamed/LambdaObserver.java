/*
 * Observer that passes each signal to a handler and also serves as the Disposable of its
 * subscription. The object itself is the atomic slot for the upstream Disposable, filled once in
 * onSubscribe. onComplete and onError put DisposableHelper.DISPOSED in the slot before calling
 * their handlers, so later signals are ignored. A handler that throws in onSubscribe or onNext
 * disposes the upstream and turns the error into onError; a throw in a terminal handler goes to
 * Providers.onError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer3<T>, Disposable {
   private static final long serialVersionUID = -7251123623727029452L;
   public final Action2 onCompleteAction;
   public final Consumer2<? super Throwable> onErrorConsumer;
   public final Consumer2<? super T> onNextConsumer;
   public final Consumer2<? super Disposable> onSubscribeConsumer;

   public LambdaObserver(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action2 onComplete, Consumer2<? super Disposable> onSubscribe) {
      this.onNextConsumer = onNext;
      this.onErrorConsumer = onError;
      this.onCompleteAction = onComplete;
      this.onSubscribeConsumer = onSubscribe;
   }

   @Override
   public void onSubscribe(Disposable s) {
      if(DisposableHelper.setOnce(this, s)) {
         try {
            // The handler receives this observer rather than s, so it cancels through this
            // object's dispose.
            this.onSubscribeConsumer.accept(this);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            s.dispose();
            this.onError(e);
         }
      }

   }

   @Override
   public void onComplete() {
      if(!this.isDisposed()) {
         // Marking the slot before running the handler makes any terminal signal the handler
         // itself causes see a disposed observer.
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onCompleteAction.run();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            Providers.onError(e);
         }
      }

   }

   @Override
   public void onError(Throwable error) {
      if(!this.isDisposed()) {
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.onErrorConsumer.accept(error);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Both the original error and the handler's error are reported together.
            Providers.onError(new CompositeException(new Throwable[]{error, e}));
         }
      } else {
         // An error that arrives after termination is still passed to Providers.onError rather
         // than dropped.
         Providers.onError(error);
      }

   }

   @Override
   public void onNext(T t) {
      if(!this.isDisposed()) {
         try {
            this.onNextConsumer.accept(t);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // Disposes whatever Disposable is currently in the slot before reporting the failure.
            this.get().dispose();
            this.onError(e);
         }
      }

   }

   public boolean isDisposed() {
      return this.get() == DisposableHelper.DISPOSED;
   }

   @Override
   public void dispose() {
      DisposableHelper.dispose(this);
   }
}
