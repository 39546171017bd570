/*
 * Turns screen sharing on and off for a Vidyo call. Enabling obtains a MediaProjection from the
 * user's capture consent and hides the camera preview. Disabling stops and drops that projection
 * and shows the preview again. The held projection is the only state kept between calls, and the
 * view model is told the new state on every call.
 */
package org.galsavik.meet.video;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.vidyo.VidyoClient.Connector.Connector;

import org.galsavik.sdk.screenShare.ScreenShareViewModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Switches the local video between the camera preview and a capture of the screen, and reports the
 * shared screen as the call's virtual video source.
 */
public final class VidyoScreenShareManager {
    @NotNull
    private final Connector vidyoConnector;
    @Nullable
    private MediaProjection mediaProjection;

    public VidyoScreenShareManager(@NotNull Connector vidyoConnector) {
        this.vidyoConnector = vidyoConnector;
    }

    public final void screenShare(boolean enable, @NotNull Activity activity, @NotNull Intent captureIntent,
                                  @Nullable MediaProjectionManager mediaProjectionManager,
                                  @NotNull ScreenShareViewModel screenShareViewModel) {
        if (enable) {
            if (mediaProjection == null && mediaProjectionManager != null) {
                // RESULT_OK is passed along with captureIntent, so the intent must be the data
                // returned by the screen-capture consent screen. A projection already held is
                // reused, and a null manager leaves none.
                mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, captureIntent);
            }
            vidyoConnector.showPreview(false);
        } else {
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
            vidyoConnector.showPreview(true);
        }
        screenShareViewModel.setVirtualVideoSourceState(enable);
    }
}
