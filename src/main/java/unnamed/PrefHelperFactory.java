package unnamed;

import android.content.Context;

import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.chat.common.helper.DefaultPrefHelper;

/**
 * Hands out the SDK's one PrefHelper, DefaultPrefHelper's process-wide instance: a null context
 * before it exists gives null, as DefaultPrefHelper.getInstance does.
 */
public final class PrefHelperFactory {
    private PrefHelperFactory() {
    }

    public static PrefHelper getInstance(Context context) {
        return DefaultPrefHelper.getInstance(context);
    }

    public static PrefHelper create(Context context) {
        return DefaultPrefHelper.getInstance(context);
    }

    public static PrefHelper getPrefHelper(Context context) {
        return DefaultPrefHelper.getInstance(context);
    }
}
