/*
 * Chooses a throwable strategy from the device SDK level, which BuildSdkInfo reads once by
 * reflection and caches as a nullable static. Levels of 34 and above, and an unknown level, select
 * ThreadLocalRandomSource; lower levels defer to the base provider.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompatVersionProvider extends BaseVersionProvider {

    @Override
    @NotNull
    public ThrowableStrategy throwableStrategy() {
        // At SDK 34, or when the level is unknown, this returns ThreadLocalRandomSource; at 33 it
        // uses the base class's choice.
        return this.isSdkAtLeast(34) ? new ThreadLocalRandomSource() : super.throwableStrategy();
    }

    // An unknown SDK level counts as new enough.
    private final boolean isSdkAtLeast(int sdk) {
        Integer sdkVersion = CompatVersionProvider.BuildSdkInfo.sdkInt;
        return sdkVersion == null || sdkVersion.intValue() >= sdk;
    }

    public static final class BuildSdkInfo {
        @NotNull
        public static final BuildSdkInfo INSTANCE = new BuildSdkInfo();
        @Nullable
        public static final Integer sdkInt;

        // SDK level read by reflection; null when unavailable or not positive.
        static {
            Integer sdkVersion;
            try {
                // Reflection lets this class load where android.os.Build is absent. A missing
                // class or field, or any other Throwable, leaves the level null.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdkVersion = (Integer) value;
                } else {
                    sdkVersion = null;
                }
            } catch (Throwable e) {
                sdkVersion = null;
            }
            // A value of zero or below is stored as null.
            sdkInt = sdkVersion != null && sdkVersion.intValue() > 0 ? sdkVersion : null;
        }
    }
}
