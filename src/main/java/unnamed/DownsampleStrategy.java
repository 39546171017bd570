/*
 * Decides how much a source image of a given width and height is scaled to meet a requested size,
 * and whether memory or quality is favoured while doing so. Each strategy is a stateless singleton
 * exposed as a constant, and callers pass the same four dimensions to getScale and getSampleMode.
 * CenterInside builds on FitCenter by clamping its scale. DEFAULT points at CenterOutside, which
 * is also the default value of the DOWNSAMPLE_STRATEGY option.
 */
package unnamed;

public abstract class DownsampleStrategy {

    /**
     * Whether {@link FitCenter} scales exactly to the target and prefers quality over memory.
     */
    public static final boolean IS_AUTOMATIC_ENABLED = true;
    /**
     * Downsamples by the largest power of two that keeps both sides at least as large as the target.
     */
    public static final DownsampleStrategy AT_LEAST = new AtLeast();
    /**
     * Downsamples by the smallest power of two that fits both sides within the target.
     */
    public static final DownsampleStrategy AT_MOST = new AtMost();
    /**
     * Fits the image inside the target bounds, keeping its aspect ratio.
     */
    public static final DownsampleStrategy FIT_CENTER = new FitCenter();
    /**
     * Like {@link #FIT_CENTER}, but never scales the image up.
     */
    public static final DownsampleStrategy CENTER_INSIDE = new CenterInside();
    /**
     * Scales the image so that both sides are at least as large as the target.
     */
    public static final DownsampleStrategy CENTER_OUTSIDE = new CenterOutside();
    /**
     * Do nothing, use the image as it is stored on disk.
     */
    public static final DownsampleStrategy NONE = new Original();
    public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;
    /**
     * Option holding the strategy to use, created under a fixed key with DEFAULT as its default
     * value.
     */
    public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY =
            Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

    /**
     * Returns the factor applied to the source dimensions; below 1 shrinks the image and above 1
     * enlarges it.
     */
    public abstract float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract SampleMode getSampleMode(int sourceWidth, int sourceHeight, int referenceWidth, int referenceHeight);

    public enum SampleMode {
        MEMORY,
        QUALITY
    }

    public static class FitCenter extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth,
                                        int requestedHeight) {
            return IS_AUTOMATIC_ENABLED ? SampleMode.QUALITY : SampleMode.MEMORY;
        }

        @Override
        public float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Exact fit: the smaller ratio keeps both sides within bounds, e.g. 400x200 into
            // 100x100 gives min(0.25, 0.5) = 0.25, yielding 100x50.
            if (IS_AUTOMATIC_ENABLED) {
                return Math.min(
                        requestedWidth / (float) sourceWidth,
                        requestedHeight / (float) sourceHeight);
            } else {
                // Power-of-two path: integer factors 200/100 = 2 and 400/100 = 4 give a max of 4,
                // so the scale is 1/4; a factor of 0 means the source is smaller on both sides,
                // and the scale stays 1.
                int maxIntegerFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                return maxIntegerFactor == 0 ? 1.f : 1f / Integer.highestOneBit(maxIntegerFactor);
            }
        }
    }

    public static class AtLeast extends DownsampleStrategy {
        @Override
        public float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Takes the smaller integer factor rounded down to a power of two, so neither side
            // drops below the target: 400x300 into 100x100 gives min(3, 4) = 3, highestOneBit 2,
            // scale 0.5 and 200x150. A zero factor, where the source is smaller on a side, keeps
            // the scale at 1.
            int minIntegerFactor = Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);

            return minIntegerFactor == 0 ? 1.f : 1f / Integer.highestOneBit(minIntegerFactor);
        }

        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int width, int height) {
            return SampleMode.QUALITY;
        }
    }

    public static class CenterInside extends DownsampleStrategy {
        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth,
                                        int requestedHeight) {
            // When the image is left at its own size, QUALITY is returned directly; otherwise the
            // mode follows FitCenter's.
            return getScale(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.f
                    ? SampleMode.QUALITY
                    : FIT_CENTER.getSampleMode(sourceWidth, sourceHeight, requestedWidth,
                    requestedHeight);
        }

        /**
         * Example: 50x50 into 100x100 gives a FitCenter scale of 2, which is clamped here to 1.
         */
        @Override
        public float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Never scale up past 1.
            return Math.min(
                    1.f,
                    FIT_CENTER.getScale(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
            );
        }
    }

    public static class CenterOutside extends DownsampleStrategy {
        @Override
        public float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // The larger ratio makes both sides cover the target: 400x200 into 100x100 gives
            // max(0.25, 0.5) = 0.5, yielding 200x100.
            return Math.max(
                    requestedWidth / (float) sourceWidth,
                    requestedHeight / (float) sourceHeight);
        }

        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int width, int height) {
            return SampleMode.QUALITY;
        }
    }

    public static class Original extends DownsampleStrategy {
        @Override
        public float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return 1.f;
        }

        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int width, int height) {
            return SampleMode.QUALITY;
        }
    }

    public static class AtMost extends DownsampleStrategy {
        @Override
        public float getScale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Rounds the larger ratio up, then to the next power of two at or above it: 300x300
            // into 100x100 gives 3 and highestOneBit 2. Since 2 is below 3 it doubles to 4, giving
            // scale 0.25 (75x75). An exact 4 is not doubled.
            int smallestScaleFloor = (int) Math.ceil(
                    Math.max(
                            sourceHeight / (float) requestedHeight,
                            sourceWidth / (float) requestedWidth));
            // The floor of 1 stops a zero ratio from producing a factor of 0; a source already
            // within the target, e.g. ratio 0.5 rounded up to 1, yields scale 1.
            int minPowerOf2 = Math.max(1, Integer.highestOneBit(smallestScaleFloor));
            return 1f / (minPowerOf2 << (minPowerOf2 < smallestScaleFloor ? 1 : 0));
        }

        @Override
        public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int width, int height) {
            return SampleMode.MEMORY;
        }
    }

}
