/*
 * Previews edits by changing the ImageView, not the bitmap. Brightness and filter are stored and
 * rebuilt into one ColorMatrix colour filter on every change. Rotations and flips change the
 * view's rotation and horizontal scale relative to their current values, so they add up and stay
 * on the view until changed again.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thumbnail of the image-edit strip: shows the page image and previews the edits made on it
 * (brightness -100..100, filter, quarter turns).
 */
public class ImageItemHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    private int brightness;
    private ImageCaptureHelper.FilterType filter = ImageCaptureHelper.FilterType.NONE;

    public ImageItemHolder(@NonNull View itemView, ImageView imageView) {
        super(itemView);
        this.imageView = imageView;
    }

    public void setImageUri(Uri uri) {
        // ImageView skips reloading when given a Uri equal to the current one, so clearing first
        // makes an overwritten file show again.
        imageView.setImageURI(null);
        imageView.setImageURI(uri);
    }

    public void setBrightness(int value) {
        brightness = value;
        applyColorFilter();
    }

    public void setFilter(ImageCaptureHelper.FilterType filter) {
        this.filter = filter == null ? ImageCaptureHelper.FilterType.NONE : filter;
        applyColorFilter();
    }

    /**
     * Each call adds a quarter turn, so two clockwise calls give 180 degrees; both flips negate
     * scaleX, so a second flip undoes the first, and null changes nothing.
     */
    public void setRotation(ImageCaptureHelper.TransformType transform) {
        if (transform == ImageCaptureHelper.TransformType.ROTATE_CLOCKWISE) {
            imageView.setRotation(imageView.getRotation() + 90f);
        } else if (transform == ImageCaptureHelper.TransformType.ROTATE_ANTI_CLOCKWISE) {
            imageView.setRotation(imageView.getRotation() - 90f);
        } else if (transform == ImageCaptureHelper.TransformType.FLIP_LEFT || transform == ImageCaptureHelper.TransformType.FLIP_RIGHT) {
            imageView.setScaleX(-imageView.getScaleX());
        }
    }

    private void applyColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // Both filters start by removing colour, so GRAY_SCALE is plain grey and BW is grey plus
        // the contrast below.
        if (filter != ImageCaptureHelper.FilterType.NONE) {
            matrix.setSaturation(0f);
        }
        if (filter == ImageCaptureHelper.FilterType.BW) {
            // High contrast around mid grey gives a black-and-white look.
            float scale = 3f;
            // With scale 3 the offset is -256: a channel of 128 stays 128, 100 becomes 44 and 170
            // becomes 254, and results are clamped to 0..255.
            float translate = -128f * (scale - 1f);
            matrix.postConcat(new ColorMatrix(new float[]{
                    scale, 0, 0, 0, translate,
                    0, scale, 0, 0, translate,
                    0, 0, scale, 0, translate,
                    0, 0, 0, 1, 0}));
        }
        if (brightness != 0) {
            // For example, 50 adds 127.5 to each colour channel and -100 subtracts 255, turning
            // the image black; it is concatenated after the filter, so it shifts the filtered
            // colours.
            float shift = brightness * 255f / 100f;
            matrix.postConcat(new ColorMatrix(new float[]{
                    1, 0, 0, 0, shift,
                    0, 1, 0, 0, shift,
                    0, 0, 1, 0, shift,
                    0, 0, 0, 1, 0}));
        }
        // With neither edit the filter is removed rather than set to an identity matrix.
        imageView.setColorFilter(brightness == 0 && filter == ImageCaptureHelper.FilterType.NONE ? null : new ColorMatrixColorFilter(matrix));
    }
}
