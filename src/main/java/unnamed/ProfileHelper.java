/*
 * Helpers exposed through a Kotlin companion object. One stores a colour indicator for a jhhId via
 * AppPrefs. The other loads a ProfileDto from the context and returns its height and weight as a
 * string map. Each checks its arguments for null before doing any work.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ProfileHelper {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Overload taking a synthetic marker that only delegates to the no-arg constructor and
         * ignores the marker.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void saveColorIndicator(@NotNull String jhhId, @NotNull Context context, @NotNull String colorIndicator) {
            Intrinsics.checkNotNullParameter(jhhId, "jhhId");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(colorIndicator, "colorIndicator");
            AppPrefs.updateColorIndicator(jhhId, colorIndicator, context);
        }

        @NotNull
        public final Map<String, String> profileMetrics(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ProfileDto profileDto = new ProfileDto();
            profileDto.loadFromContext(context);
            // LinkedHashMap keeps insertion order, so callers iterate height before weight.
            Map<String, String> result = new LinkedHashMap<>();
            String height = profileDto.getHeight();
            // Throws if the DTO returned a null height, because the map's values are declared
            // non-null.
            Intrinsics.checkNotNullExpressionValue(height, "currentProfileDto.height");
            result.put("height", height);
            String weight = profileDto.getWeight();
            Intrinsics.checkNotNullExpressionValue(weight, "currentProfileDto.weight");
            result.put("weight", weight);
            return result;
        }
    }
}
