/*
 * Binder proxy for a remote tile provider that passes a fixed interface descriptor to its base
 * class.
 */
package unnamed;

import android.os.IBinder;

public final class TileProviderProxy extends BinderProxyBase implements TileProviderDelegate {
    public TileProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }
}
