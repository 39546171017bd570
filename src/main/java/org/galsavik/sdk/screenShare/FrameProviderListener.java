/*
 * Receives each frame a provider pushes, wrapped in a non-null FrameHolder.
 */
package org.galsavik.sdk.screenShare;

import org.jetbrains.annotations.NotNull;

public interface FrameProviderListener {
    void onPushFrame(@NotNull FrameHolder frameHolder);
}
