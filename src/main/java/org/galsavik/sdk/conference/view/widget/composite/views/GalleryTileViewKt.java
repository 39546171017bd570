/*
 * Holds only one private string constant and no methods.
 */
package org.galsavik.sdk.conference.view.widget.composite.views;

import org.jetbrains.annotations.NotNull;

public final class GalleryTileViewKt {
    @NotNull
    private static final String TAG = "GalleryTileView";
}
