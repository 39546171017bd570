/*
 * Converter that turns a resource id into an android.resource URI of the form package/id. It
 * returns null when the id does not resolve in the request's context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResourceUriFactory implements Converter {
    @Nullable
    public Uri getResourceUri(int resId, @NotNull RequestOptions options) {
        if (!this.hasResource(resId, options.getContext())) {
            return null;
        }
        return Uri.parse("android.resource://" + options.getContext().getPackageName() + '/' + resId);
    }

    public final boolean hasResource(int resId, Context context) {
        boolean found;
        try {
            // getResourceEntryName throws NotFoundException for an unknown id. The exception is
            // caught so that hasResource returns false instead of throwing.
            if (context.getResources().getResourceEntryName(resId) != null) {
                found = true;
                return found;
            }
        } catch (Resources.NotFoundException ignored) {
        }

        found = false;
        return found;
    }

    @Override
    public Object convert(Object from, RequestOptions options) {
        // The input must be a Number; any other type throws ClassCastException. intValue truncates
        // wider values such as longs.
        return this.getResourceUri(((Number) from).intValue(), options);
    }
}
