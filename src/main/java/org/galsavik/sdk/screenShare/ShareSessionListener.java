/*
 * Callbacks a share session makes for each captured frame, which may be null, and when it stops.
 */
package org.galsavik.sdk.screenShare;

import org.jetbrains.annotations.Nullable;

public interface ShareSessionListener {
    void onFrameCaptured(@Nullable FrameHolder frameHolder);

    void onSessionStopped();
}
