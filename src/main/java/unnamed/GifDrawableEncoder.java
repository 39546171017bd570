/*
 * Writes a dr2 drawable's c() data to a file through va0.e and reports success. a() always gives
 * rz1.SOURCE.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public class GifDrawableEncoder implements hw6<dr2> {
    private static final String TAG = "GifEncoder";

    @Override
    public rz1 a(ve5 options) {
        return rz1.SOURCE;
    }

    @Override
    public boolean b(yv6<dr2> resource, File file, ve5 options) {
        boolean bl = false;
        dr2 drawable = resource.get();
        try {
            va0.e(drawable.c(), file);
            bl = true;
        } catch (IOException e) {
            // On IOException, bl stays false and the method returns false.
            Log.isLoggable(TAG, 5);
        }
        return bl;
    }
}
