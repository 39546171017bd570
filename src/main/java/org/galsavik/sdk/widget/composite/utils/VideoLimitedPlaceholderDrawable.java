/*
 * Placeholder drawable in VideoLimited style, with a light circle fill and no border ring.
 */
package org.galsavik.sdk.widget.composite.utils;

public final class VideoLimitedPlaceholderDrawable extends PlaceholderDrawable {
    public VideoLimitedPlaceholderDrawable() {
        super(Type.VideoLimited, null);
    }
}
