package unnamed;

/**
 * Receives either a response or the thrown failure for the given call.
 */
public interface ResponseCallback<T> {

    void onResponse(ne0<T> call, cx6<T> response);
    void onFailure(ne0<T> call, Throwable t);

}
