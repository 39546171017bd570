/*
 * Holds one shared spring configuration for offset animations, built once at class load with a
 * visibility threshold from OffsetThresholds; getDefaultSpec returns that same instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AnimationSpecs {
    @NotNull
    public static final SpringConfig<OffsetValue> defaultSpec = SpringSpecs.springDefaults(
            0.0f,
            400.0f,
            OffsetValue.of(
                    OffsetThresholds.getVisibilityThreshold(OffsetValue.Companion)
            ),
            1,              // mask for default parameter
            null
    );

    public static final SpringConfig getDefaultSpec() {
        return defaultSpec;
    }
}
