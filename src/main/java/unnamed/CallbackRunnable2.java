/*
 * Runnable that, while holding the owner's lock, passes the request's result through g56.j to the
 * owner's listener.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final ResultHandler owner;
    public final ApiRequest request;

    public CallbackRunnable2(ResultHandler owner, ApiRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        synchronized (ResultHandler.getLock(owner)) {
            ResultHandler resultHandler = owner;
            // With no listener set, the request's result is never read and the run does nothing.
            if (ResultHandler.getListener(resultHandler) != null) {
                ResultHandler.getListener(resultHandler).onResult(g56.j(request.getResult()));
            }
        }
    }


}
