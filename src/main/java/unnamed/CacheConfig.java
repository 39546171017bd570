/*
 * Immutable value holding four long cache limits. equals, hashCode and toString each cover all
 * four fields. DEFAULT is built once from three fixed values plus one value derived from the JVM's
 * maximum heap, and Companion.getDefault returns that same shared instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheConfig {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final CacheConfig DEFAULT = new CacheConfig(20480, 5120, Runtime.getRuntime().maxMemory() / 32768, 5120);
    public final long maxImageSizeDiskKb;
    public final long minGifCacheKb;
    public final long minImageCacheKb;
    public final long optimistic;

    public CacheConfig(long minImageCacheKb, long minGifCacheKb, long optimistic, long maxImageSizeDiskKb) {
        this.minImageCacheKb = minImageCacheKb;
        this.minGifCacheKb = minGifCacheKb;
        this.optimistic = optimistic;
        this.maxImageSizeDiskKb = maxImageSizeDiskKb;
    }

    /**
     * Static accessor for DEFAULT that Companion.getDefault calls.
     */
    public static final CacheConfig access$getDEFAULT$cp() {
        return DEFAULT;
    }

    public final long getMaxImageSizeDiskKb() {
        return this.maxImageSizeDiskKb;
    }

    public final long getMinGifCacheKb() {
        return this.minGifCacheKb;
    }

    public final long getMinImageCacheKb() {
        return this.minImageCacheKb;
    }

    public final long getOptimistic() {
        return this.optimistic;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final CacheConfig getDefault() {
            return CacheConfig.access$getDEFAULT$cp();
        }

        /**
         * The marker argument is ignored. The static initializer calls this constructor with null.
         */
        public Companion(ug1 marker) {
            this();
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheConfig)) {
            return false;
        }
        CacheConfig cacheConfig = (CacheConfig) other;
        // Two configs are equal only when all four limits match. This keeps equals consistent with
        // hashCode.
        return this.minImageCacheKb == cacheConfig.minImageCacheKb && this.minGifCacheKb == cacheConfig.minGifCacheKb && this.optimistic == cacheConfig.optimistic && this.maxImageSizeDiskKb == cacheConfig.maxImageSizeDiskKb;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes in constructor order with multiplier 31, and int overflow simply
        // wraps. For example, four zero fields give 0.
        return (((((Long.hashCode(this.minImageCacheKb) * 31) + Long.hashCode(this.minGifCacheKb)) * 31) + Long.hashCode(this.optimistic)) * 31) + Long.hashCode(this.maxImageSizeDiskKb);
    }

    @Override
    @NotNull
    public String toString() {
        // The label is "CTCachesConfig", not the class name, so searches of logged output need
        // that string.
        return "CTCachesConfig(minImageCacheKb=" + this.minImageCacheKb + ", minGifCacheKb=" + this.minGifCacheKb + ", optimistic=" + this.optimistic + ", maxImageSizeDiskKb=" + this.maxImageSizeDiskKb + ")";
    }
}
