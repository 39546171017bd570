/*
 * A load listener whose failure callback only null-checks its arguments, so failed image loads
 * cause nothing further. All other callbacks keep SimpleImageLoadingListener's behavior.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.jetbrains.annotations.NotNull;

public final class ImageFailureListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingFailed(@NotNull String imageUri, @NotNull View view, @NotNull FailReason failReason) {
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(failReason, "failReason");
    }
}
