/*
 * Builds an eg from the device's font weight adjustment. Below API 31 the configuration field does
 * not exist, so 0 is passed instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class FontWeightUtil
{
    @NotNull
    public static final eg create(@NotNull Context context) {
        int fontWeightAdjustment = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            Configuration configuration = context.getResources().getConfiguration();
            fontWeightAdjustment = configuration.fontWeightAdjustment;
        }
        return new eg(fontWeightAdjustment);
    }
}
