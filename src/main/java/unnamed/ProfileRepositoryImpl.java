/*
 * Implements ProfileRepository by passing each call unchanged to a BitmapProviderImpl.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class ProfileRepositoryImpl implements ProfileRepository {
    /**
     * Each repository instance creates its own provider when it is constructed.
     */
    public final BitmapProvider delegate = new BitmapProviderImpl();
    @Override
    public boolean isAvailable(Context context) {
        return delegate.isAvailable(context);
    }
    @Override
    public SosProfile getInfo(Context context) {
        return delegate.getInfo(context);
    }
    @Override
    public Bitmap loadBitmap(Context context, SosProfile profile) {
        return delegate.loadBitmap(context, profile);
    }
}
