package unnamed;

import io.reactivex.Observable;

/**
 * Runs a backend call (ReportInterpretationApi and its parsing) when subscribed. Whatever it
 * throws goes to onError (NetworkException is a Throwable, not an Exception, so fromCallable cannot
 * take these calls); a null result, which the parsers return for a response that is not a
 * success, fails with NullPointerException as in fromCallable.
 */
public final class ApiObservable {

    public interface Call<T> {
        T run() throws Throwable;
    }

    private ApiObservable() {
    }

    public static <T> Observable<T> of(Call<T> call) {
        return Observable.create(emitter -> {
            T value;
            try {
                value = call.run();
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            if (value == null) {
                emitter.tryOnError(new NullPointerException("no result"));
                return;
            }
            emitter.onNext(value);
            emitter.onComplete();
        });
    }
}
