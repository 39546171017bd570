/*
 * Holds the settings for one image request: bitmap config and color space, scale and precision,
 * three decode flags, a disk cache key, HTTP headers, tags, parameters and three yd0 cache
 * policies, all in final fields. copy builds a new instance from explicit values, and
 * copyWithDefaults picks each field from either an existing instance or a supplied argument and
 * then calls copy. equals and hashCode cover every field, but equals checks the color space only
 * on API level 26 and later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;

import okhttp3.Headers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestOptions {
    public final Context context;
    public final Bitmap.Config config;
    /**
     * Nullable; hashCode counts a null color space as 0.
     */
    public final ColorSpace colorSpace;
    public final ScaleSpec scale;
    public final ImageScale precision;
    public final boolean allowRgb565;
    public final boolean premultipliedAlpha;
    public final boolean allowHardware;
    /**
     * Nullable; hashCode counts a null key as 0.
     */
    public final String diskCacheKey;
    public final Headers headers;
    public final RequestTags tags;
    public final RequestParameters parameters;
    /**
     * The three yd0 policies are compared by reference in equals.
     */
    public final yd0 memoryCachePolicy;
    public final yd0 diskCachePolicy;
    public final yd0 networkCachePolicy;

    /**
     * Assigns each argument to its field as given, with no checks and no defensive copies.
     */
    public RequestOptions(@NotNull Context context, @NotNull Bitmap.Config config, @Nullable ColorSpace colorSpace, @NotNull ScaleSpec scale, @NotNull ImageScale precision, boolean allowRgb565, boolean premultipliedAlpha, boolean allowHardware, @Nullable String diskCacheKey, @NotNull Headers headers, @NotNull RequestTags tags, @NotNull RequestParameters parameters, @NotNull yd0 memoryCachePolicy, @NotNull yd0 diskCachePolicy, @NotNull yd0 networkCachePolicy) {
        super();
        this.context = context;
        this.config = config;
        this.colorSpace = colorSpace;
        this.scale = scale;
        this.precision = precision;
        this.allowRgb565 = allowRgb565;
        this.premultipliedAlpha = premultipliedAlpha;
        this.allowHardware = allowHardware;
        this.diskCacheKey = diskCacheKey;
        this.headers = headers;
        this.tags = tags;
        this.parameters = parameters;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }

    // Each bit set in mask keeps the matching value of options instead of the given argument.
    public static RequestOptions copyWithDefaults(RequestOptions options, Context context, Bitmap.Config config, ColorSpace colorSpace, ScaleSpec scale, ImageScale precision, boolean allowRgb565, boolean premultipliedAlpha, boolean allowHardware, String diskCacheKey, Headers headers, RequestTags tags, RequestParameters parameters, yd0 memoryCachePolicy, yd0 diskCachePolicy, yd0 networkCachePolicy, int mask, Object marker) {
        // Mask bits follow the parameter order, from 1 for context up to 0x4000 for
        // networkCachePolicy. For example, mask 0x6 keeps options.config and options.colorSpace
        // and takes every other value from the arguments.
        Context newContext = (mask & 1) != 0 ? options.context : context;
        Bitmap.Config newConfig = (mask & 2) != 0 ? options.config : config;
        ColorSpace newColorSpace = (mask & 4) != 0 ? options.colorSpace : colorSpace;
        ScaleSpec newScale = (mask & 8) != 0 ? options.scale : scale;
        ImageScale newPrecision = (mask & 16) != 0 ? options.precision : precision;
        boolean newAllowRgb565 = (mask & 0x20) != 0 ? options.allowRgb565 : allowRgb565;
        boolean newPremultipliedAlpha = (mask & 0x40) != 0 ? options.premultipliedAlpha : premultipliedAlpha;
        // Starts as the argument and is replaced only when bit 0x4000 is set, which gives the same
        // result as the ternaries around it.
        yd0 newNetworkCachePolicy = networkCachePolicy;
        boolean newAllowHardware = (mask & 0x80) != 0 ? options.allowHardware : allowHardware;
        String newDiskCacheKey = (mask & 0x100) != 0 ? options.diskCacheKey : diskCacheKey;
        Headers newHeaders = (mask & 0x200) != 0 ? options.headers : headers;
        RequestTags newTags = (mask & 0x400) != 0 ? options.tags : tags;
        RequestParameters newParameters = (mask & 0x800) != 0 ? options.parameters : parameters;
        yd0 newMemoryCachePolicy = (mask & 0x1000) != 0 ? options.memoryCachePolicy : memoryCachePolicy;
        yd0 newDiskCachePolicy = (mask & 0x2000) != 0 ? options.diskCachePolicy : diskCachePolicy;
        if((mask & 0x4000) != 0) {
            newNetworkCachePolicy = options.networkCachePolicy;
        }
        // Passing through copy means a new instance is always returned, even when the mask keeps
        // every field of options.
        return options.copy(newContext, newConfig, newColorSpace, newScale, newPrecision, newAllowRgb565, newPremultipliedAlpha, newAllowHardware, newDiskCacheKey, newHeaders, newTags, newParameters, newMemoryCachePolicy, newDiskCachePolicy, newNetworkCachePolicy);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this != other) {
            // Identity returns true at once. Context, colorSpace, scale, diskCacheKey, headers,
            // tags and parameters are compared through yo3.e, while config, precision, the
            // booleans and the policies use ==. Below SDK 26 the colorSpace check is skipped, so
            // two options that differ only in color space count as equal.
            return other instanceof RequestOptions ? yo3.e(this.context, ((RequestOptions)other).context) && this.config == ((RequestOptions)other).config && (Build.VERSION.SDK_INT < 26 || yo3.e(this.colorSpace, ((RequestOptions)other).colorSpace)) && yo3.e(this.scale, ((RequestOptions)other).scale) && this.precision == ((RequestOptions)other).precision && this.allowRgb565 == ((RequestOptions)other).allowRgb565 && this.premultipliedAlpha == ((RequestOptions)other).premultipliedAlpha && this.allowHardware == ((RequestOptions)other).allowHardware && yo3.e(this.diskCacheKey, ((RequestOptions)other).diskCacheKey) && yo3.e(this.headers, ((RequestOptions)other).headers) && yo3.e(this.tags, ((RequestOptions)other).tags) && yo3.e(this.parameters, ((RequestOptions)other).parameters) && this.memoryCachePolicy == ((RequestOptions)other).memoryCachePolicy && this.diskCachePolicy == ((RequestOptions)other).diskCachePolicy && this.networkCachePolicy == ((RequestOptions)other).networkCachePolicy : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int colorSpaceHash = 0;
        // Uses the usual 31-multiplier polynomial over the fields in declaration order, and int
        // overflow simply wraps. For example, a context hash of 2 and a config hash of 3 give (3 +
        // 2*31)*31 = 2015 before colorSpace is added.
        int result = (this.config.hashCode() + this.context.hashCode() * 0x1F) * 0x1F;
        ColorSpace space = this.colorSpace;
        if(space != null) {
            colorSpaceHash = space.hashCode();
        }
        int partial = (((((((((this.scale.hashCode() + (result + colorSpaceHash) * 0x1F) * 0x1F + this.precision.hashCode()) * 0x1F + Boolean.hashCode(this.allowRgb565)) * 0x1F + Boolean.hashCode(this.premultipliedAlpha)) * 0x1F + Boolean.hashCode(this.allowHardware)) * 0x1F + (this.diskCacheKey != null ? this.diskCacheKey.hashCode() : 0)) * 0x1F + this.headers.hashCode()) * 0x1F + this.tags.hashCode()) * 0x1F + this.parameters.hashCode()) * 0x1F;
        // Folds in the three cache policies last, in the order memory, disk, network.
        return (this.diskCachePolicy.hashCode() + (this.memoryCachePolicy.hashCode() + partial) * 0x1F) * 0x1F + this.networkCachePolicy.hashCode();
    }

    @NotNull
    public final RequestOptions copy(@NotNull Context context, @NotNull Bitmap.Config config, @Nullable ColorSpace colorSpace, @NotNull ScaleSpec scale, @NotNull ImageScale precision, boolean allowRgb565, boolean premultipliedAlpha, boolean allowHardware, @Nullable String diskCacheKey, @NotNull Headers headers, @NotNull RequestTags tags, @NotNull RequestParameters parameters, @NotNull yd0 memoryCachePolicy, @NotNull yd0 diskCachePolicy, @NotNull yd0 networkCachePolicy) {
        // Uses only the arguments and ignores this instance's fields.
        return new RequestOptions(context, config, colorSpace, scale, precision, allowRgb565, premultipliedAlpha, allowHardware, diskCacheKey, headers, tags, parameters, memoryCachePolicy, diskCachePolicy, networkCachePolicy);
    }

    public final boolean getAllowRgb565() {
        return this.allowRgb565;
    }

    public final boolean getPremultipliedAlpha() {
        return this.premultipliedAlpha;
    }

    @Nullable
    public final ColorSpace getColorSpace() {
        return this.colorSpace;
    }

    @NotNull
    public final Bitmap.Config getConfig() {
        return this.config;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final String getDiskCacheKey() {
        return this.diskCacheKey;
    }

    @NotNull
    public final yd0 getDiskCachePolicy() {
        return this.diskCachePolicy;
    }

    @NotNull
    public final Headers getHeaders() {
        return this.headers;
    }

    @NotNull
    public final yd0 getNetworkCachePolicy() {
        return this.networkCachePolicy;
    }

    public final boolean getAllowHardware() {
        return this.allowHardware;
    }

    @NotNull
    public final ImageScale getPrecision() {
        return this.precision;
    }

    @NotNull
    public final ScaleSpec getScale() {
        return this.scale;
    }

    @NotNull
    public final RequestTags getTags() {
        return this.tags;
    }
}
