/*
 * Forwards every bitmap write to the delegate and keeps nothing itself. Because of that, trim
 * requests have no effect here and lookups find nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapMemoryCacheWriter implements by7 {

    @NotNull
    public final m19 delegate;

    public BitmapMemoryCacheWriter(@NotNull m19 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(int i) {
        // nothing is held here, so there is nothing to trim
    }

    @Override
    public void c(@NotNull MemoryCache.Key key, @NotNull Bitmap bitmap, @NotNull Map<String, ?> map) {
        // Passes the delegate one extra argument computed from the bitmap by c.a.
        delegate.c(key, bitmap, map, c.a(bitmap));
    }

    @Override
    @Nullable
    public MemoryCache.b b(@NotNull MemoryCache.Key key) {
        // Always null, because no entry is stored in this object.
        return null;
    }
}
