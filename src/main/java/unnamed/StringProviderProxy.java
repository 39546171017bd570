/*
 * Binder proxy over the given IBinder, bound to the interface descriptor string passed to yu9.
 */
package unnamed;

import android.os.IBinder;

public final class StringProviderProxy extends yu9 implements hy9 {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
