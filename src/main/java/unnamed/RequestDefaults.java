/*
 * Immutable bundle of fifteen optional image-request settings: a lifecycle, size resolver, scale,
 * four coroutine dispatchers for fetch, decode, transform and transition, a transition factory,
 * precision, bitmap config, two boxed hardware and RGB565 flags, and memory, disk and network
 * cache policies. Every field is final and may be null, and the constructor sets each exactly
 * once. equals and hashCode cover all fifteen fields, so two instances built from the same
 * arguments are equal and hash alike, which lets them serve as map keys or set members.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.Nullable;

public final class RequestDefaults {
    @Nullable
    public final Lifecycle lifecycle;
    @Nullable
    public final SizeResolver sizeResolver;
    @Nullable
    public final ImageScale scale;
    @Nullable
    public final CoroutineDispatcher fetchDispatcher;
    @Nullable
    public final CoroutineDispatcher decodeDispatcher;
    @Nullable
    public final CoroutineDispatcher transformDispatcher;
    @Nullable
    public final CoroutineDispatcher transitionDispatcher;
    @Nullable
    public final TransitionFactory transitionFactory;
    @Nullable
    public final Precision precision;
    @Nullable
    public final Bitmap.Config bitmapConfig;
    /**
     * Boxed rather than primitive so each flag has three states: true, false or null.
     */
    @Nullable
    public final Boolean allowHardware;
    @Nullable
    public final Boolean allowRgb565;
    @Nullable
    public final CachePolicy memoryCachePolicy;
    @Nullable
    public final CachePolicy diskCachePolicy;
    @Nullable
    public final CachePolicy networkCachePolicy;

    /**
     * Assigns each argument straight to its field with no null checks or validation.
     */
    public RequestDefaults(@Nullable Lifecycle lifecycle, @Nullable SizeResolver sizeResolver, @Nullable ImageScale scale, @Nullable CoroutineDispatcher fetchDispatcher, @Nullable CoroutineDispatcher decodeDispatcher, @Nullable CoroutineDispatcher transformDispatcher, @Nullable CoroutineDispatcher transitionDispatcher, @Nullable TransitionFactory transitionFactory, @Nullable Precision precision, @Nullable Bitmap.Config bitmapConfig, @Nullable Boolean allowHardware, @Nullable Boolean allowRgb565, @Nullable CachePolicy memoryCachePolicy, @Nullable CachePolicy diskCachePolicy, @Nullable CachePolicy networkCachePolicy) {
        this.lifecycle = lifecycle;
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.fetchDispatcher = fetchDispatcher;
        this.decodeDispatcher = decodeDispatcher;
        this.transformDispatcher = transformDispatcher;
        this.transitionDispatcher = transitionDispatcher;
        this.transitionFactory = transitionFactory;
        this.precision = precision;
        this.bitmapConfig = bitmapConfig;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestDefaults)) {
            return false;
        }
        RequestDefaults requestDefaults = (RequestDefaults) o;
        // scale, precision, bitmapConfig and the three cache policies are compared by identity
        // with ==, the other nine fields with Intrinsics.areEqual; any single mismatch makes the
        // whole result false.
        if (Intrinsics.areEqual(this.lifecycle, requestDefaults.lifecycle) && Intrinsics.areEqual(this.sizeResolver, requestDefaults.sizeResolver) && this.scale == requestDefaults.scale && Intrinsics.areEqual(this.fetchDispatcher, requestDefaults.fetchDispatcher) && Intrinsics.areEqual(this.decodeDispatcher, requestDefaults.decodeDispatcher) && Intrinsics.areEqual(this.transformDispatcher, requestDefaults.transformDispatcher) && Intrinsics.areEqual(this.transitionDispatcher, requestDefaults.transitionDispatcher) && Intrinsics.areEqual(this.transitionFactory, requestDefaults.transitionFactory) && this.precision == requestDefaults.precision && this.bitmapConfig == requestDefaults.bitmapConfig && Intrinsics.areEqual(this.allowHardware, requestDefaults.allowHardware) && Intrinsics.areEqual(this.allowRgb565, requestDefaults.allowRgb565) && this.memoryCachePolicy == requestDefaults.memoryCachePolicy && this.diskCachePolicy == requestDefaults.diskCachePolicy && this.networkCachePolicy == requestDefaults.networkCachePolicy) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Standard 31-multiplier polynomial over the fields in declaration order, with null
        // contributing 0 and int overflow wrapping. For example, if only lifecycle is set with
        // hash h, every later term adds 0 and h is multiplied by 31 fourteen times, giving
        // h*31^14; if all fields are null the result is 0.
        int hashCode = (((((((((((((((((((((((((this.lifecycle != null ? this.lifecycle.hashCode() : 0) * 31) + (this.sizeResolver != null ? this.sizeResolver.hashCode() : 0)) * 31) + (this.scale != null ? this.scale.hashCode() : 0)) * 31) + (this.fetchDispatcher != null ? this.fetchDispatcher.hashCode() : 0)) * 31) + (this.decodeDispatcher != null ? this.decodeDispatcher.hashCode() : 0)) * 31) + (this.transformDispatcher != null ? this.transformDispatcher.hashCode() : 0)) * 31) + (this.transitionDispatcher != null ? this.transitionDispatcher.hashCode() : 0)) * 31) + (this.transitionFactory != null ? this.transitionFactory.hashCode() : 0)) * 31) + (this.precision != null ? this.precision.hashCode() : 0)) * 31) + (this.bitmapConfig != null ? this.bitmapConfig.hashCode() : 0)) * 31) + (this.allowHardware != null ? this.allowHardware.hashCode() : 0)) * 31) + (this.allowRgb565 != null ? this.allowRgb565.hashCode() : 0)) * 31) + (this.memoryCachePolicy != null ? this.memoryCachePolicy.hashCode() : 0)) * 31;
        // The last two fields follow the same pattern, split into separate steps; i stays 0 when
        // networkCachePolicy is null.
        CachePolicy cachePolicy = this.diskCachePolicy;
        int hashCode2 = (hashCode + (cachePolicy != null ? cachePolicy.hashCode() : 0)) * 31;
        CachePolicy cachePolicy2 = this.networkCachePolicy;
        if (cachePolicy2 != null) {
            i = cachePolicy2.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * The getters return the stored references unchanged, so each can return null.
     */
    @Nullable
    public final Boolean getAllowHardware() {
        return this.allowHardware;
    }

    @Nullable
    public final Boolean getAllowRgb565() {
        return this.allowRgb565;
    }

    @Nullable
    public final Bitmap.Config getBitmapConfig() {
        return this.bitmapConfig;
    }

    @Nullable
    public final CoroutineDispatcher getTransformDispatcher() {
        return this.transformDispatcher;
    }

    @Nullable
    public final CachePolicy getDiskCachePolicy() {
        return this.diskCachePolicy;
    }

    @Nullable
    public final CoroutineDispatcher getDecodeDispatcher() {
        return this.decodeDispatcher;
    }

    @Nullable
    public final CoroutineDispatcher getFetchDispatcher() {
        return this.fetchDispatcher;
    }

    @Nullable
    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Nullable
    public final CachePolicy getMemoryCachePolicy() {
        return this.memoryCachePolicy;
    }

    @Nullable
    public final CachePolicy getNetworkCachePolicy() {
        return this.networkCachePolicy;
    }

    @Nullable
    public final Precision getPrecision() {
        return this.precision;
    }

    @Nullable
    public final ImageScale getScale() {
        return this.scale;
    }

    @Nullable
    public final SizeResolver getSizeResolver() {
        return this.sizeResolver;
    }

    @Nullable
    public final CoroutineDispatcher getTransitionDispatcher() {
        return this.transitionDispatcher;
    }

    @Nullable
    public final TransitionFactory getTransitionFactory() {
        return this.transitionFactory;
    }
}
