package unnamed;

import android.graphics.Rect;

/**
 * {@link AspectRatioStrategy} that scores sizes for center-cropped display and
 * computes the centered crop rectangle.
 */
public class CenterCropStrategy extends AspectRatioStrategy {

    /**
     * Scores how well src suits dst for center cropping. An empty or negative source scores 0,
     * which also avoids dividing by zero.
     */
    @Override
    public float measureFit(Size src, Size dst) {
        if (src.width <= 0 || src.height <= 0) {
            return 0;
        }

        Size scaled = src.fitInside(dst);
        // A factor above 1 means upscaling. Example: width 100 scaled to 200 gives 2, which is
        // penalized to 0.5^1.1, about 0.47.
        float cropping = scaled.width * 1f / src.width;
        if (cropping > 1) {
            // Penalize larger sizes by inverting (to scale between 0 and 1)
            // and raising to the power 1.1.
            cropping = (float) Math.pow(1/cropping, 1.1);
        }
        // Sum of the scaled width and height ratios to the target size.
        float scaleRatioSum = scaled.width * 1f / dst.width + scaled.height * 1f / dst.height;
        // An exact fit gives a ratio sum of 2, so the score is cropping / 4.
        return cropping * (1 / scaleRatioSum / scaleRatioSum);
    }

    @Override
    public Rect getCropRect(Size inSize, Size dstSize) {
        Size scaled = inSize.fitInside(dstSize);
        new StringBuilder()
                .append("Preview: ")
                .append(inSize)
                .append("; Scaled: ")
                .append(scaled)
                .append("; Want: ")
                .append(dstSize);
        // Splits the overflow evenly. Example: scaled width 200, wanted 100 gives dx 50, so the
        // rect runs from -50 to 150.
        final int dx = (scaled.width - dstSize.width) / 2;
        final int dy = (scaled.height - dstSize.height) / 2;
        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }
}
