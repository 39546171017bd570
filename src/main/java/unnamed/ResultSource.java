/*
 * Lets a callback subscribe to receive Result values of type T.
 */
package unnamed;

public interface ResultSource<T> {

    public interface Callback2<T> {
        void onResult(Result<T> result);
    }

    void subscribe(Callback2<T> callback2);
}
