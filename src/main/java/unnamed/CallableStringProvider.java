/*
 * Supplies text by calling the wrapped Callable and casting its result to String. Any exception
 * from the call is rethrown inside a RuntimeException.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableStringProvider extends ResultSource {
    public final Callable callable;

    @Override
    public final String getText() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public CallableStringProvider(Callable callable, ProviderOptions options) {
        super(false, 1, 5, null, null, null);
        this.callable = callable;
    }
}
