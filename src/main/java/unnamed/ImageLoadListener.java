/*
 * Supplies an image-loading listener for the Universal Image Loader library whose start, failure
 * and completion callbacks all do nothing, so a display request can pass a listener without
 * reacting to any outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.jetbrains.annotations.NotNull;

public final class ImageLoadListener extends SimpleImageLoadingListener {

    @Override
    public void onLoadingStarted(@NotNull String imageUri, @NotNull View view) {
    }

    @Override
    public void onLoadingFailed(@NotNull String imageUri, @NotNull View view, @NotNull FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(@NotNull String imageUri, @NotNull View view, @NotNull Bitmap loadedImage) {
    }
}
