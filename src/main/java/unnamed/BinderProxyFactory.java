package unnamed;

import android.os.IBinder;

/**
 * Instantiate a binder proxy.
 *
 * @param <T> the type of the proxy
 */
public interface BinderProxyFactory<T> {
    /***
     * Instantiate a binder proxy.
     */
    T fromBinder(IBinder binder);
}
