package unnamed;

/**
 * Receiver for values through onNext and for error or completion signals.
 */
public interface Observer2<T> {
    void onError(Throwable throwable);

    void onComplete();

    void onNext(T value);
}
