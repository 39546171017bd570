/*
 * Callback contract for a stream of T: a subscription handle, each item, then completion or an
 * error.
 */
package unnamed;

public interface Observer3<T> {
  void onComplete();

  void onError(Throwable t);

  void onNext(T t);

  void onSubscribe(SubscriptionHandle d);
}
