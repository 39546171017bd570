/*
 * Maps a float input within a min–max range to a sample index and to values, with helpers in
 * Defaults built from those operations.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface FloatValueSource extends ValueSpec<Float> {
    float scaleAt(float input, float min, float max);

    float interpolateAt(long sampleIndex, float min, float max, float progress);

    float valueAt(long sampleIndex, float min, float max, float input);

    long toIndex(float input, float min, float max);

    public static final class Defaults {
        /**
         * Converts the input to an index with toIndex, then passes that index together with the
         * original input and range to valueAt.
         */
        public static float sampleValue(@NotNull FloatValueSource this_, float input, float min, float max) {
            Intrinsics.checkNotNullParameter(this_, "this");
            return this_.valueAt(this_.toIndex(input, min, max), min, max, input);
        }

        @NotNull
        public static <V extends Model> TypedFloatSource<V> asTyped(@NotNull FloatValueSource this_, @NotNull Mapper<Float, V> converter) {
            Intrinsics.checkNotNullParameter(this_, "this");
            Intrinsics.checkNotNullParameter(converter, "converter");
            return new TypedFloatSource<>(this_);
        }
    }
}
