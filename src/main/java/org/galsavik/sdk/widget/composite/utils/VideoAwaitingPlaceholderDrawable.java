/*
 * Placeholder drawable in VideoAwaiting style, with a light circle fill and a white border ring.
 */
package org.galsavik.sdk.widget.composite.utils;

public final class VideoAwaitingPlaceholderDrawable extends PlaceholderDrawable {
    public VideoAwaitingPlaceholderDrawable() {
        super(Type.VideoAwaiting, null);
    }
}
