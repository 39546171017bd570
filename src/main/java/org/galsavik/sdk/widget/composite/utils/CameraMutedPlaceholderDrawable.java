/*
 * Placeholder drawable in CameraMuted style, with a transparent circle fill and a white border
 * ring.
 */
package org.galsavik.sdk.widget.composite.utils;

public final class CameraMutedPlaceholderDrawable extends PlaceholderDrawable {
    public CameraMutedPlaceholderDrawable() {
        super(Type.CameraMuted, null);
    }
}
